package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for modifiedWriteValuesType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="modifiedWriteValuesType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="oneToClear"/>
 *     &lt;enumeration value="oneToSet"/>
 *     &lt;enumeration value="oneToToggle"/>
 *     &lt;enumeration value="zeroToClear"/>
 *     &lt;enumeration value="zeroToSet"/>
 *     &lt;enumeration value="zeroToToggle"/>
 *     &lt;enumeration value="clear"/>
 *     &lt;enumeration value="set"/>
 *     &lt;enumeration value="modify"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "modifiedWriteValuesType")
@XmlEnum
public enum ModifiedWriteValuesType {

    @XmlEnumValue("oneToClear")
    ONE_TO_CLEAR("oneToClear"), @XmlEnumValue("oneToSet")
    ONE_TO_SET("oneToSet"), @XmlEnumValue("oneToToggle")
    ONE_TO_TOGGLE("oneToToggle"), @XmlEnumValue("zeroToClear")
    ZERO_TO_CLEAR("zeroToClear"), @XmlEnumValue("zeroToSet")
    ZERO_TO_SET("zeroToSet"), @XmlEnumValue("zeroToToggle")
    ZERO_TO_TOGGLE("zeroToToggle"), @XmlEnumValue("clear")
    CLEAR("clear"), @XmlEnumValue("set")
    SET("set"), @XmlEnumValue("modify")
    MODIFY("modify");
    private final String value;

    ModifiedWriteValuesType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "OneToClear" or " set" is rejected. A null argument
     * also ends in IllegalArgumentException, because equals(null) is false for every constant.
     */
    public static ModifiedWriteValuesType fromValue(String v) {
        for (ModifiedWriteValuesType c : ModifiedWriteValuesType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
