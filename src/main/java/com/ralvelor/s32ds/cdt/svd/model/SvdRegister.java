/*
 * A register node. It is an addressable container holding only fields, with a fixed bit length,
 * reset value, access type and read-on-demand flag. The copy constructor duplicates those
 * attributes, and fillFrom rebuilds the source's fields as new objects parented to this register.
 * isReadOnDemand combines the register's own flag with every field's flag on each call, so the
 * answer follows the fields currently held.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;

import java.math.BigInteger;
import java.util.List;

import org.eclipse.cdt.core.IAddress;

public class SvdRegister extends SvdAdresableContainer implements SvdAccesible {
    private final int bitLength;
    private final BigInteger resetValue;
    private final AccessType accessType;
    private final boolean readOnDemand;

    public SvdRegister(SvdAdresableContainer parent, String name, String description, IAddress address,
            BigInteger resetValue, AccessType accessType, int bitLength, boolean readOnDemand) {
        super(parent, name, description, address, SvdField.class);
        this.resetValue = resetValue;
        this.accessType = accessType;
        this.bitLength = bitLength;
        this.readOnDemand = readOnDemand;
    }

    public SvdRegister(SvdAdresableContainer parent, SvdRegister register) {
        // Reads the source's private attributes directly. Fields are not copied here.
        this(parent, register.getName(), register.getDescription(), register.getAddress(), register.resetValue,
                register.accessType, register.bitLength, register.readOnDemand);
    }

    @Override
    public SvdAdresableContainer getParent() {
        // The parent is whichever addressable container was given to the constructor.
        return (SvdAdresableContainer) super.getParent();
    }

    public int getBitLength() {
        return bitLength;
    }

    public BigInteger getResetValue() {
        return resetValue;
    }

    @Override
    public AccessType getAccessType() {
        return accessType;
    }

    public List<SvdField> getFields() {
        return getElements(SvdField.class);
    }

    public boolean isReadOnDemand() {
        // True if the register flag is set or any field reports read-on-demand. For example, flag
        // false with one of three fields true gives true. The non-short-circuit | always scans the
        // fields.
        return readOnDemand | getFields().stream().anyMatch(SvdField::isReadOnDemand);
    }

    @Override
    public StringBuilder toString(StringBuilder builder) {
        // Appends the register attributes after the container's own text; bitLength appears under
        // the key size.
        return super.toString(builder).append(", size=").append(bitLength).append(", resetvalue=").append(resetValue)
                .append(", accessType=").append(accessType).append(", readOnDemand=").append(readOnDemand);
    }

    @Override
    protected String getChildrenName() {
        return "fields";
    }

    public void fillFrom(SvdRegister register) {
        for (SvdField parentField : register.getFields()) {
            SvdField field = new SvdField(this, parentField);
            // Each field copy is filled from its source before it is added to this register.
            field.fillFrom(parentField);
            super.add(field);
        }
    }
}
