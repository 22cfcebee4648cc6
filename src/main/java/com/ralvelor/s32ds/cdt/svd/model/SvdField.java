/*
 * Register field node that holds its bit position, width, access type and read-on-demand flag; its
 * only child type is the enumerated value. Callers ask for the values that apply to reads or to
 * writes, and values marked for both appear in either list. fillFrom copies another field's
 * enumerated values under this one.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;

import java.util.List;
import java.util.stream.Collectors;

public class SvdField extends SvdContainer implements SvdAccesible {

    private final int bitOffset;
    private final int bitLength;
    private final AccessType accessType;
    private final boolean readOnDemand;

    /**
     * The parent must be a register, which getParent relies on when it casts.
     */
    public SvdField(SvdRegister parent, String name, String description, int bitOffset, int bitLength,
	    AccessType accessType, boolean readOnDemand) {
	super(parent, name, description, SvdEnumeratedValue.class);
	this.bitOffset = bitOffset;
	this.bitLength = bitLength;
	this.accessType = accessType;
	this.readOnDemand = readOnDemand;

    }

    /**
     * Copies only the field's own attributes; its enumerated values are copied by a later fillFrom
     * call.
     */
    public SvdField(SvdRegister parent, SvdField field) {
	this(parent, field.getName(), field.getDescription(), field.bitOffset, field.bitLength, field.accessType,
		field.readOnDemand);
    }

    @Override
    public SvdRegister getParent() {
	return (SvdRegister) super.getParent();
    }

    protected List<SvdEnumeratedValue> getEnumeratedValues() {
	return getElements(SvdEnumeratedValue.class);
    }

    public List<SvdEnumeratedValue> getEnumeratedValuesForRead() {
	return getEnumeratedValuesFor(EnumUsageType.READ);
    }

    public List<SvdEnumeratedValue> getEnumeratedValuesForWrite() {
	return getEnumeratedValuesFor(EnumUsageType.WRITE);
    }

    /**
     * Example: with values marked READ, WRITE and READ_WRITE, a read query returns the READ and
     * READ_WRITE ones in insertion order.
     */
    private List<SvdEnumeratedValue> getEnumeratedValuesFor(EnumUsageType usageType) {
	return getElements(SvdEnumeratedValue.class)
		.stream()
		.filter(v -> v.getUsageType() == usageType || v.getUsageType() == EnumUsageType.READ_WRITE)
		.collect(Collectors.toList());
    }

    public int getBitOffset() {
	return bitOffset;
    }

    public int getBitLength() {
	return bitLength;
    }

    @Override
    public AccessType getAccessType() {
	return accessType;
    }

    public boolean isReadOnDemand() {
	return readOnDemand;
    }

    @Override
    public StringBuilder toString(StringBuilder builder) {
	super.toString(builder)
		.append(", fbitoffset=")
		.append(bitOffset)
		.append(", fbitlength=")
		.append(bitLength)
		.append(", accessType=")
		.append(accessType)
		.append(", readOnDemand=")
		.append(readOnDemand);
	return builder;
    }

    @Override
    protected String getChildrenName() {
	return "enumerated values";
    }

    /**
     * Each value is copied with this field as its parent; adding a value equal to one already
     * present throws IllegalStateException.
     */
    public void fillFrom(SvdField parent) {
	for (SvdEnumeratedValue parentValue : parent.getEnumeratedValues()) {
	    SvdEnumeratedValue value = new SvdEnumeratedValue(this, parentValue);
	    super.add(value);
	}

    }

}
