/*
 * Elements with an address; they sort by comparing their addresses with IAddress.compareTo.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import org.eclipse.cdt.core.IAddress;

public interface SvdAdressable extends Comparable<SvdAdressable> {
    public IAddress getAddress();

    @Override
    public default int compareTo(SvdAdressable o) {
	return getAddress().compareTo(o.getAddress());
    }
}
