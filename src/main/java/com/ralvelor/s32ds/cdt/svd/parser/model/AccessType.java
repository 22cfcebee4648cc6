/*
 * Maps the XML access tokens to enum constants. Each constant keeps its token, so value() and
 * fromValue() convert in both directions, and JAXB binds the same tokens through the @XmlEnumValue
 * annotations.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "accessType")
@XmlEnum
public enum AccessType {
    @XmlEnumValue("read-only")
    READ_ONLY("read-only"),
    @XmlEnumValue("write-only")
    WRITE_ONLY("write-only"),
    @XmlEnumValue("read-write")
    READ_WRITE("read-write"),
    @XmlEnumValue("writeOnce")
    WRITE_ONCE("writeOnce"),
    @XmlEnumValue("read-writeOnce")
    READ_WRITE_ONCE("read-writeOnce");
    private final String value;

    AccessType(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, and scans all constants. A null or unknown token
     * throws IllegalArgumentException carrying the input.
     */
    public static AccessType fromValue(final String v) {
        for (final AccessType c: AccessType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
