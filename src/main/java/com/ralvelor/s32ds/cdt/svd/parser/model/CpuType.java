package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * CPU description. The optional flags use Boolean so that null, meaning the element was absent,
 * stays distinct from false. propOrder fixes the output order and must list every element field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cpuType", propOrder = {
    "name",
    "revision",
    "endian",
    "mpuPresent",
    "fpuPresent",
    "fpuDP",
    "dspPresent",
    "icachePresent",
    "dcachePresent",
    "itcmPresent",
    "dtcmPresent",
    "vtorPresent",
    "nvicPrioBits",
    "vendorSystickConfig",
    "deviceNumInterrupts",
    "sauNumRegions",
    "sauRegionsConfig"
})
public class CpuType {

    // Collapsed as a token: leading and trailing whitespace is removed and inner runs are reduced
    // to one space.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // Taken as raw text without collapsing, so whitespace around the revision is kept.
    @XmlElement(required = true)
    protected String revision;
    // Required, and read as a token into EndianType. Like the other required fields, this class
    // does not check that it is present.
    @XmlElement(required = true)
    @XmlSchemaType(name = "token")
    protected EndianType endian;
    // Each flag is null when its element is absent. Unboxing one of these getters into boolean
    // then throws NullPointerException, so check for null first.
    protected Boolean mpuPresent;
    protected Boolean fpuPresent;
    protected Boolean fpuDP;
    protected Boolean dspPresent;
    protected Boolean icachePresent;
    protected Boolean dcachePresent;
    protected Boolean itcmPresent;
    protected Boolean dtcmPresent;
    protected Boolean vtorPresent;
    // Required and converted by Adapter2. The field stays null if a document omits it and nothing
    // else checks.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger nvicPrioBits;
    // A primitive, unlike the flags above. An absent element leaves it false, and marshalling
    // always writes it because it can never be null.
    protected boolean vendorSystickConfig;
    // Optional counts converted by Adapter2, and null when absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger deviceNumInterrupts;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ScaledNonNegativeInteger sauNumRegions;
    // Null when the element is absent. The defaults in SauRegionsConfig apply only once the
    // element exists.
    protected CpuType.SauRegionsConfig sauRegionsConfig;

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
     * Obtiene el valor de la propiedad revision.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRevision() {
        return revision;
    }

    /**
     * Define el valor de la propiedad revision.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRevision(final String value) {
        revision = value;
    }

    /**
     * Obtiene el valor de la propiedad endian.
     *
     * @return
     *     possible object is
     *     {@link EndianType }
     *
     */
    public EndianType getEndian() {
        return endian;
    }

    /**
     * Define el valor de la propiedad endian.
     *
     * @param value
     *     allowed object is
     *     {@link EndianType }
     *
     */
    public void setEndian(final EndianType value) {
        endian = value;
    }

    /**
     * Obtiene el valor de la propiedad mpuPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMpuPresent() {
        return mpuPresent;
    }

    /**
     * Define el valor de la propiedad mpuPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMpuPresent(final Boolean value) {
        mpuPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad fpuPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isFpuPresent() {
        return fpuPresent;
    }

    /**
     * Define el valor de la propiedad fpuPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setFpuPresent(final Boolean value) {
        fpuPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad fpuDP.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isFpuDP() {
        return fpuDP;
    }

    /**
     * Define el valor de la propiedad fpuDP.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setFpuDP(final Boolean value) {
        fpuDP = value;
    }

    /**
     * Obtiene el valor de la propiedad dspPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isDspPresent() {
        return dspPresent;
    }

    /**
     * Define el valor de la propiedad dspPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDspPresent(final Boolean value) {
        dspPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad icachePresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIcachePresent() {
        return icachePresent;
    }

    /**
     * Define el valor de la propiedad icachePresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIcachePresent(final Boolean value) {
        icachePresent = value;
    }

    /**
     * Obtiene el valor de la propiedad dcachePresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isDcachePresent() {
        return dcachePresent;
    }

    /**
     * Define el valor de la propiedad dcachePresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDcachePresent(final Boolean value) {
        dcachePresent = value;
    }

    /**
     * Obtiene el valor de la propiedad itcmPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isItcmPresent() {
        return itcmPresent;
    }

    /**
     * Define el valor de la propiedad itcmPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setItcmPresent(final Boolean value) {
        itcmPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad dtcmPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isDtcmPresent() {
        return dtcmPresent;
    }

    /**
     * Define el valor de la propiedad dtcmPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDtcmPresent(final Boolean value) {
        dtcmPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad vtorPresent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isVtorPresent() {
        return vtorPresent;
    }

    /**
     * Define el valor de la propiedad vtorPresent.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setVtorPresent(final Boolean value) {
        vtorPresent = value;
    }

    /**
     * Obtiene el valor de la propiedad nvicPrioBits.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getNvicPrioBits() {
        return nvicPrioBits;
    }

    /**
     * Define el valor de la propiedad nvicPrioBits.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setNvicPrioBits(final ScaledNonNegativeInteger value) {
        nvicPrioBits = value;
    }

    /**
     * Obtiene el valor de la propiedad vendorSystickConfig.
     *
     */
    public boolean isVendorSystickConfig() {
        return vendorSystickConfig;
    }

    /**
     * Define el valor de la propiedad vendorSystickConfig.
     *
     */
    public void setVendorSystickConfig(final boolean value) {
        vendorSystickConfig = value;
    }

    /**
     * Obtiene el valor de la propiedad deviceNumInterrupts.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getDeviceNumInterrupts() {
        return deviceNumInterrupts;
    }

    /**
     * Define el valor de la propiedad deviceNumInterrupts.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setDeviceNumInterrupts(final ScaledNonNegativeInteger value) {
        deviceNumInterrupts = value;
    }

    /**
     * Obtiene el valor de la propiedad sauNumRegions.
     *
     * @return
     *     possible object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public ScaledNonNegativeInteger getSauNumRegions() {
        return sauNumRegions;
    }

    /**
     * Define el valor de la propiedad sauNumRegions.
     *
     * @param value
     *     allowed object is
     *     {@link ScaledNonNegativeInteger }
     *
     */
    public void setSauNumRegions(final ScaledNonNegativeInteger value) {
        sauNumRegions = value;
    }

    /**
     * Obtiene el valor de la propiedad sauRegionsConfig.
     *
     * @return
     *     possible object is
     *     {@link CpuType.SauRegionsConfig }
     *
     */
    public CpuType.SauRegionsConfig getSauRegionsConfig() {
        return sauRegionsConfig;
    }

    /**
     * Define el valor de la propiedad sauRegionsConfig.
     *
     * @param value
     *     allowed object is
     *     {@link CpuType.SauRegionsConfig }
     *
     */
    public void setSauRegionsConfig(final CpuType.SauRegionsConfig value) {
        sauRegionsConfig = value;
    }

    // An anonymous nested type (name ""), so it maps only inside the sauRegionsConfig element of
    // cpuType.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "region"
    })
    public static class SauRegionsConfig {

        // Has no @XmlElement, so it binds by default field mapping to child elements named region,
        // in document order.
        protected List<CpuType.SauRegionsConfig.Region> region;
        // Attributes left null when absent. The getters supply defaults, but the fields keep null.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;
        @XmlAttribute(name = "protectionWhenDisabled")
        protected String protectionWhenDisabled;

        /**
         * Gets the value of the region property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * {@code set} method for the region property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         *   getRegion().add(newItem);
         * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CpuType.SauRegionsConfig.Region }
         *
         *
         */
        public List<CpuType.SauRegionsConfig.Region> getRegion() {
            // Created on first use, so the getter never returns null, and callers edit the live
            // list.
            if (region == null) {
                region = new ArrayList<CpuType.SauRegionsConfig.Region>();
            }
            return region;
        }

        /**
         * Obtiene el valor de la propiedad enabled.
         *
         * @return
         *     possible object is
         *     {@link Boolean }
         *
         */
        public boolean isEnabled() {
            // An absent attribute reads as enabled.
            if (enabled == null) {
                return true;
            } else {
                return enabled;
            }
        }

        /**
         * Define el valor de la propiedad enabled.
         *
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *
         */
        public void setEnabled(final Boolean value) {
            // Passing null restores the default of true. Marshalling then leaves the attribute out
            // instead of writing it.
            enabled = value;
        }

        /**
         * Obtiene el valor de la propiedad protectionWhenDisabled.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getProtectionWhenDisabled() {
            // An absent attribute reads as "s". The field stays null, so marshalling omits the
            // attribute rather than writing the default.
            if (protectionWhenDisabled == null) {
                return "s";
            } else {
                return protectionWhenDisabled;
            }
        }

        /**
         * Define el valor de la propiedad protectionWhenDisabled.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProtectionWhenDisabled(final String value) {
            protectionWhenDisabled = value;
        }

        // One SAU region. Its children and attributes map only within a region element of
        // sauRegionsConfig.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "baseAndLimitAndAccess"
        })
        public static class Region {

            // base, limit and access share one list in document order. Each entry is a JAXBElement
            // whose name says which it is. The list type does not prevent an entry from repeating
            // or going missing, so readers must look entries up by name, not by position.
            @XmlElementRefs({
                @XmlElementRef(name = "base", type = JAXBElement.class),
                @XmlElementRef(name = "limit", type = JAXBElement.class),
                @XmlElementRef(name = "access", type = JAXBElement.class)
            })
            protected List<JAXBElement<?>> baseAndLimitAndAccess;
            @XmlAttribute(name = "enabled")
            protected Boolean enabled;
            @XmlAttribute(name = "name")
            protected String name;

            /**
             * Gets the value of the baseAndLimitAndAccess property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a {@code set} method for the baseAndLimitAndAccess property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             *
             * <pre>
             *   getBaseAndLimitAndAccess().add(newItem);
             * </pre>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link JAXBElement }{@code <}{@link String }{@code >}
             * {@link JAXBElement }{@code <}{@link String }{@code >}
             * {@link JAXBElement }{@code <}{@link AccessType }{@code >}
             *
             *
             */
            public List<JAXBElement<?>> getBaseAndLimitAndAccess() {
                // Created on first use, so the getter never returns null. Entries added here must
                // be JAXBElement instances named base, limit or access.
                if (baseAndLimitAndAccess == null) {
                    baseAndLimitAndAccess = new ArrayList<JAXBElement<?>>();
                }
                return baseAndLimitAndAccess;
            }

            /**
             * Obtiene el valor de la propiedad enabled.
             *
             * @return
             *     possible object is
             *     {@link Boolean }
             *
             */
            public boolean isEnabled() {
                // Same default as the enclosing config: an absent attribute means the region is
                // enabled, and setting null restores that default.
                if (enabled == null) {
                    return true;
                } else {
                    return enabled;
                }
            }

            /**
             * Define el valor de la propiedad enabled.
             *
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *
             */
            public void setEnabled(final Boolean value) {
                enabled = value;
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
                // Null when the attribute is absent; unlike enabled, no default is substituted.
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

        }

    }

}
