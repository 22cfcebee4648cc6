package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A cluster of registers and nested clusters. propOrder fixes the element order on marshalling,
 * and every element field must appear in it or JAXB rejects the class. Attributes such as
 * derivedFrom need no entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clusterType", propOrder = {
    "dim",
    "dimIncrement",
    "dimIndex",
    "dimName",
    "dimArrayIndex",
    "name",
    "description",
    "alternateCluster",
    "headerStructName",
    "addressOffset",
    "size",
    "access",
    "protection",
    "resetValue",
    "resetMask",
    "registerOrCluster"
})
public class ClusterType {

    // Numeric elements are text in the XML. type = String.class names that text form, and Adapter2
    // converts it. dim, dimIncrement and dimIndex are optional and null when absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger dim;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger dimIncrement;
    // Parsed by Adapter1, so malformed text fails inside DimIndexType.parseDimIndexType and the
    // exception reaches the unmarshaller.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DimIndexType dimIndex;
    // dimName, dimArrayIndex, alternateCluster and headerStructName are optional, taken without
    // adapters, and null when absent.
    protected String dimName;
    protected DimArrayIndexType dimArrayIndex;
    // name and description are marked required for the schema and for marshalling. This class does
    // not check that they are present, so the getters can return null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String description;
    protected String alternateCluster;
    protected String headerStructName;
    // Required offset, converted by Adapter2 like the other numeric elements.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger addressOffset;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger size;
    // Read as an XML token, so surrounding whitespace is collapsed before the text is matched
    // against the AccessType values.
    @XmlSchemaType(name = "token")
    protected AccessType access;
    protected String protection;
    // resetValue and resetMask are optional and null when absent. No default is applied here.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger resetValue;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    protected ScaledNonNegativeInteger resetMask;
    // The element name picks the class: register becomes RegisterType and cluster a nested
    // ClusterType. Both share one list in document order, so readers must test each entry's type.
    @XmlElements({
        @XmlElement(name = "register", type = RegisterType.class),
        @XmlElement(name = "cluster", type = ClusterType.class)
    })
    protected List<Object> registerOrCluster;
    // An attribute rather than an element, so it needs no propOrder entry. Null when the cluster
    // names no base.
    @XmlAttribute(name = "derivedFrom")
    protected String derivedFrom;

    /**
     * Obtiene el valor de la propiedad dim.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getDim() {
        return dim;
    }

    /**
     * Define el valor de la propiedad dim.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setDim(final ScaledNonNegativeInteger value) {
        dim = value;
    }

    /**
     * Obtiene el valor de la propiedad dimIncrement.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getDimIncrement() {
        return dimIncrement;
    }

    /**
     * Define el valor de la propiedad dimIncrement.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setDimIncrement(final ScaledNonNegativeInteger value) {
        dimIncrement = value;
    }

    /**
     * Obtiene el valor de la propiedad dimIndex.
     *
     * @return
     *     possible object is
     *     {@link DimIndexType }
     *
     */
    public DimIndexType getDimIndex() {
        return dimIndex;
    }

    /**
     * Define el valor de la propiedad dimIndex.
     *
     * @param value
     *     allowed object is
     *     {@link DimIndexType }
     *
     */
    public void setDimIndex(final DimIndexType value) {
        dimIndex = value;
    }

    public String getDimName() {
        return dimName;
    }

    public void setDimName(final String value) {
        dimName = value;
    }

    public DimArrayIndexType getDimArrayIndex() {
        return dimArrayIndex;
    }

    public void setDimArrayIndex(final DimArrayIndexType value) {
        dimArrayIndex = value;
    }

    /**
     * Obtiene el valor de la propiedad name.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Define el valor de la propiedad name.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(final String value) {
        name = value;
    }

    /**
     * Obtiene el valor de la propiedad description.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Define el valor de la propiedad description.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(final String value) {
        description = value;
    }

    /**
     * Obtiene el valor de la propiedad alternateCluster.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlternateCluster() {
        return alternateCluster;
    }

    /**
     * Define el valor de la propiedad alternateCluster.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlternateCluster(final String value) {
        alternateCluster = value;
    }

    public String getHeaderStructName() {
        return headerStructName;
    }

    public void setHeaderStructName(final String value) {
        headerStructName = value;
    }

    /**
     * Obtiene el valor de la propiedad addressOffset.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getAddressOffset() {
        return addressOffset;
    }

    /**
     * Define el valor de la propiedad addressOffset.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setAddressOffset(final ScaledNonNegativeInteger value) {
        addressOffset = value;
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
     * Obtiene el valor de la propiedad access.
     *
     * @return
     *     possible object is
     *     {@link AccessType }
     *
     */
    public AccessType getAccess() {
        return access;
    }

    /**
     * Define el valor de la propiedad access.
     *
     * @param value
     *     allowed object is
     *     {@link AccessType }
     *
     */
    public void setAccess(final AccessType value) {
        access = value;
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

    /**
     * Obtiene el valor de la propiedad resetValue.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getResetValue() {
        return resetValue;
    }

    /**
     * Define el valor de la propiedad resetValue.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setResetValue(final ScaledNonNegativeInteger value) {
        resetValue = value;
    }

    /**
     * Obtiene el valor de la propiedad resetMask.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getResetMask() {
        return resetMask;
    }

    /**
     * Define el valor de la propiedad resetMask.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setResetMask(final ScaledNonNegativeInteger value) {
        resetMask = value;
    }

    /**
     * Gets the value of the registerOrCluster property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * {@code set} method for the registerOrCluster property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *   getRegisterOrCluster().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClusterType }
     * {@link RegisterType }
     *
     *
     */
    public List<Object> getRegisterOrCluster() {
        // Created on first use, so the getter never returns null. The returned list is the live
        // field, and an empty list marshals with no register or cluster elements.
        if (registerOrCluster == null) {
            registerOrCluster = new ArrayList<Object>();
        }
        return registerOrCluster;
    }

    /**
     * Obtiene el valor de la propiedad derivedFrom.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDerivedFrom() {
        return derivedFrom;
    }

    /**
     * Define el valor de la propiedad derivedFrom.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDerivedFrom(final String value) {
        derivedFrom = value;
    }

}
