/*
 * Leaf node for one enumerated value of a field, holding the parsed value and whether it applies
 * to reads, writes or both. It is built either from a parsed enumerated-value entry, with its
 * description passed through removeExtraSpaces, or by copying another instance under a new field
 * parent. Equality adds the usage type and value to the inherited checks, which include the
 * parent.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cdt.internal.svd.parser.SvdParserUtils;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueDataType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueType;

public class SvdEnumeratedValue extends SvdChildElement {

    private final EnumeratedValueDataType value;
    private final EnumUsageType usageType;

    public SvdEnumeratedValue(SvdField parent, EnumeratedValueType enumeratedValueType, EnumUsageType usageType) {
	super(parent, enumeratedValueType.getName(),
		SvdParserUtils.removeExtraSpaces(enumeratedValueType.getDescription()));
	this.value = enumeratedValueType.getValue();
	this.usageType = usageType;
    }

    /**
     * The copy shares the same value object rather than cloning it, and takes the description as
     * it already is.
     */
    public SvdEnumeratedValue(SvdField parent, SvdEnumeratedValue value) {
	super(parent, value.getName(), value.getDescription());
	this.value = value.getValue();
	this.usageType = value.getUsageType();
    }

    public EnumeratedValueDataType getValue() {
	return value;
    }

    public EnumUsageType getUsageType() {
	return usageType;
    }

    @Override
    public StringBuilder toString(StringBuilder builder) {
	return super.toString(builder)
		.append(", value=").append(value)
		.append(", usageType=").append(usageType);
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = super.hashCode();
	// The hash uses the same fields that equals compares, so equal values hash alike.
	result = prime * result + ((usageType == null) ? 0 : usageType.hashCode());
	result = prime * result + ((value == null) ? 0 : value.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (!super.equals(obj)) {
	    return false;
	}
	if (!(obj instanceof SvdEnumeratedValue)) {
	    return false;
	}
	SvdEnumeratedValue other = (SvdEnumeratedValue) obj;
	if (usageType != other.usageType) {
	    return false;
	}
	if (value == null) {
	    if (other.value != null) {
		return false;
	    }
	} else if (!value.equals(other.value)) {
	    return false;
	}
	return true;
    }
}
