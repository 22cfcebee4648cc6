/*
 * JAXB binding of an SVD register element. Field access fills each field from the child element of
 * the same name, the adapters turn element text into ScaledNonNegativeInteger and DimIndexType
 * values, and the getters only hand the fields out. A field whose element is absent stays null.
 * propOrder fixes the order of the elements when a register is written back as XML.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for registerType complex type: the elements of the schema's registerType that the parser reads.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registerType", propOrder = {
    "dim",
    "dimIncrement",
    "dimIndex",
    "name",
    "description",
    "addressOffset",
    "size",
    "access",
    "resetValue",
    "readAction",
    "fields"
})
public class RegisterType {

    // type = String.class tells JAXB that the element holds text, which Adapter2 then converts.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger dim;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger dimIncrement;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DimIndexType dimIndex;
    // required = true only marks the element as mandatory in a schema that JAXB generates; plain
    // unmarshalling without schema validation leaves a missing name as null.
    @XmlElement(required = true)
    protected String name;
    protected String description;
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger addressOffset;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger size;
    @XmlSchemaType(name = "token")
    protected AccessType access;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger resetValue;
    @XmlSchemaType(name = "token")
    protected ReadActionType readAction;
    // The nested fields element, or null when the register has none.
    protected FieldsType fields;

    // Null when there is no dim element, which in SVD means a single register rather than an array
    // of registers.
    public ScaledNonNegativeInteger getDim() {
        return dim;
    }

    public ScaledNonNegativeInteger getDimIncrement() {
        return dimIncrement;
    }

    public DimIndexType getDimIndex() {
        return dimIndex;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ScaledNonNegativeInteger getAddressOffset() {
        return addressOffset;
    }

    public ScaledNonNegativeInteger getSize() {
        return size;
    }

    public AccessType getAccess() {
        return access;
    }

    // Null when the register gives no reset value of its own.
    public ScaledNonNegativeInteger getResetValue() {
        return resetValue;
    }

    public ReadActionType getReadAction() {
        return readAction;
    }

    public FieldsType getFields() {
        return fields;
    }

}
