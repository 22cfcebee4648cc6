package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for writeConstraintType complex type: a field's write constraint, validated by the schema and not read.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "writeConstraintType")
public class WriteConstraintType {

    /**
     * <p>
     * Java class for anonymous complex type of the range of a write constraint.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Range {

    }

}
