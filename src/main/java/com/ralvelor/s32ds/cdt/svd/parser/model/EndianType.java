/*
 * Maps the four endianness keywords used in the XML to enum constants. fromValue turns a keyword
 * back into its constant by exact, case-sensitive comparison and throws IllegalArgumentException
 * for any other string, null included.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "endianType")
@XmlEnum
public enum EndianType {
	@XmlEnumValue("little")
	LITTLE("little"), @XmlEnumValue("big")
	BIG("big"), @XmlEnumValue("selectable")
	SELECTABLE("selectable"), @XmlEnumValue("other")
	OTHER("other");
	private final String value;

	EndianType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static EndianType fromValue(String v) {
		for (EndianType c : EndianType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
