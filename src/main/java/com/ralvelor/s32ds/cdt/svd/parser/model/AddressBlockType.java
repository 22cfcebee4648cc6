package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access with propOrder. Elements are written as offset, size, usage, protection whatever
 * the field order, and any new element field must be added to propOrder or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressBlockType", propOrder = {
    "offset",
    "size",
    "usage",
    "protection"
})
public class AddressBlockType {

    // In the XML the value is text, and Adapter2 turns it into ScaledNonNegativeInteger. type =
    // String.class names that text side. Marked required, but this class does not check that it is
    // present.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger offset;
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger size;
    // CollapsedStringAdapter trims the text and folds inner whitespace runs to one space, so "
    // ram  " reads as "ram".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String usage;
    // Optional and taken as written, with no whitespace handling. Null when the element is absent.
    protected String protection;

    /**
     * Obtiene el valor de la propiedad offset.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getOffset() {
        return offset;
    }

    /**
     * Define el valor de la propiedad offset.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setOffset(final ScaledNonNegativeInteger value) {
        offset = value;
    }

    /**
     * Obtiene el valor de la propiedad size.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getSize() {
        return size;
    }

    /**
     * Define el valor de la propiedad size.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setSize(final ScaledNonNegativeInteger value) {
        size = value;
    }

    /**
     * Obtiene el valor de la propiedad usage.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUsage() {
        return usage;
    }

    /**
     * Define el valor de la propiedad usage.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUsage(final String value) {
        usage = value;
    }

    /**
     * Obtiene el valor de la propiedad protection.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProtection() {
        return protection;
    }

    /**
     * Define el valor de la propiedad protection.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProtection(final String value) {
        protection = value;
    }

}
