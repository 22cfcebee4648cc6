/*
 * Pairs a parsed Device with a string uid. Identity comes from the uid alone, so two descriptors
 * with the same uid are equal and hash alike even when their Device objects differ.
 */
package com.ralvelor.s32ds.cdt.svd.parser;

import com.ralvelor.s32ds.cdt.svd.parser.model.Device;

public class SvdDeviceDescriptor {
    private final Device device;
    private final String uid;

    public SvdDeviceDescriptor(String uid, Device device) {
        this.uid = uid;
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getUID() {
        return uid;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only uid feeds the hash, matching equals; a null uid would throw NullPointerException
        // here and in equals.
        result = prime * result + uid.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SvdDeviceDescriptor other = (SvdDeviceDescriptor) obj;
        if (!uid.equals(other.uid))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SvdDeviceDescriptor [uid=");
        builder.append(uid);
        builder.append("]");
        return builder.toString();
    }

}
