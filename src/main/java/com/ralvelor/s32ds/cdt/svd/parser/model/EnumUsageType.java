/*
 * Maps the usage keywords read, write and read-write to enum constants. fromValue finds a constant
 * by exact, case-sensitive match and throws IllegalArgumentException carrying the input for
 * anything else, null included.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enumUsageType")
@XmlEnum
public enum EnumUsageType {
	@XmlEnumValue("read")
	READ("read"), @XmlEnumValue("write")
	WRITE("write"), @XmlEnumValue("read-write")
	READ_WRITE("read-write");
	private final String value;

	EnumUsageType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static EnumUsageType fromValue(String v) {
		for (EnumUsageType c : EnumUsageType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
