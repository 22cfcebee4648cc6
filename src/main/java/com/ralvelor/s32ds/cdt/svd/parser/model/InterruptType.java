package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for interruptType complex type: a peripheral's interrupt, validated by the schema and not read.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interruptType")
public class InterruptType {

}
