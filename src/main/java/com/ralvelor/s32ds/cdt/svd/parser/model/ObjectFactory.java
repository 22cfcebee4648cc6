package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ralvelor.s32ds.cdt.svd.parser.model
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every name here uses the empty namespace, matching the schema's unqualified elements.
     * Elements that carry a namespace will not match these declarations.
     */
    private static final QName _Device_QNAME = new QName("", "device");
    /**
     * base, limit and access are declared only within the scope of
     * CpuType.SauRegionsConfig.Region. That lets the same local names keep their own bindings
     * elsewhere.
     */
    private static final QName _CpuTypeSauRegionsConfigRegionBase_QNAME = new QName("", "base");
    private static final QName _CpuTypeSauRegionsConfigRegionLimit_QNAME = new QName("", "limit");
    /**
     * Inside a region, access binds to a plain String, while FieldType and PeripheralType bind
     * access to AccessType. The scope is what keeps the two apart.
     */
    private static final QName _CpuTypeSauRegionsConfigRegionAccess_QNAME = new QName("", "access");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.ralvelor.s32ds.cdt.svd.parser.model
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CpuType }
     * 
     */
    public CpuType createCpuType() {
        return new CpuType();
    }

    /**
     * Create an instance of {@link CpuType.SauRegionsConfig }
     * 
     */
    public CpuType.SauRegionsConfig createCpuTypeSauRegionsConfig() {
        return new CpuType.SauRegionsConfig();
    }

    /**
     * Create an instance of {@link WriteConstraintType }
     * 
     */
    public WriteConstraintType createWriteConstraintType() {
        return new WriteConstraintType();
    }

    /**
     * Create an instance of {@link Device }
     * 
     */
    public Device createDevice() {
        // This returns a bare Device. The overload taking a Device wraps it under the device
        // element name so it can be written as a document root.
        return new Device();
    }

    /**
     * Create an instance of {@link AddressBlockType }
     * 
     */
    public AddressBlockType createAddressBlockType() {
        return new AddressBlockType();
    }

    /**
     * Create an instance of {@link InterruptType }
     * 
     */
    public InterruptType createInterruptType() {
        return new InterruptType();
    }

    /**
     * Create an instance of {@link EnumeratedValueType }
     * 
     */
    public EnumeratedValueType createEnumeratedValueType() {
        return new EnumeratedValueType();
    }

    /**
     * Create an instance of {@link EnumerationType }
     * 
     */
    public EnumerationType createEnumerationType() {
        return new EnumerationType();
    }

    /**
     * Create an instance of {@link DimArrayIndexType }
     * 
     */
    public DimArrayIndexType createDimArrayIndexType() {
        return new DimArrayIndexType();
    }

    /**
     * Create an instance of {@link FieldType }
     * 
     */
    public FieldType createFieldType() {
        return new FieldType();
    }

    /**
     * Create an instance of {@link FieldsType
     * }
     * 
     */
    public FieldsType createFieldsType() {
        return new FieldsType();
    }

    /**
     * Create an instance of {@link RegisterType }
     * 
     */
    public RegisterType createRegisterType() {
        return new RegisterType();
    }

    /**
     * Create an instance of {@link ClusterType }
     * 
     */
    public ClusterType createClusterType() {
        return new ClusterType();
    }

    /**
     * Create an instance of {@link RegistersType
     * }
     * 
     */
    public RegistersType createRegistersType() {
        return new RegistersType();
    }

    /**
     * Create an instance of {@link PeripheralType }
     * 
     */
    public PeripheralType createPeripheralType() {
        return new PeripheralType();
    }

    /**
     * Create an instance of {@link CpuType.SauRegionsConfig.Region }
     * 
     */
    public CpuType.SauRegionsConfig.Region createCpuTypeSauRegionsConfigRegion() {
        return new CpuType.SauRegionsConfig.Region();
    }

    /**
     * Create an instance of {@link WriteConstraintType.Range }
     * 
     */
    public WriteConstraintType.Range createWriteConstraintTypeRange() {
        return new WriteConstraintType.Range();
    }

    /**
     * Create an instance of {@link Device.Peripherals }
     * 
     */
    public Device.Peripherals createDevicePeripherals() {
        return new Device.Peripherals();
    }

    /**
     * Create an instance of {@link Device.VendorExtensions }
     * 
     */
    public Device.VendorExtensions createDeviceVendorExtensions() {
        return new Device.VendorExtensions();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Device }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link Device }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "device")
    public JAXBElement<Device> createDevice(Device value) {
        // The null scope matches the global device declaration above. That global declaration lets
        // a document rooted at device unmarshal into a Device.
        return new JAXBElement<Device>(_Device_QNAME, Device.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ScaledNonNegativeInteger
     * }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ScaledNonNegativeInteger
     *         }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "base", scope = CpuType.SauRegionsConfig.Region.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    public JAXBElement<ScaledNonNegativeInteger> createCpuTypeSauRegionsConfigRegionBase(ScaledNonNegativeInteger value) {
        // The Region scope here mirrors the annotation's scope, so the wrapped value belongs to
        // the region-local base, not a global element. The value goes through Adapter2, like the
        // scaled integer fields.
        return new JAXBElement<ScaledNonNegativeInteger>(_CpuTypeSauRegionsConfigRegionBase_QNAME, ScaledNonNegativeInteger.class,
                CpuType.SauRegionsConfig.Region.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ScaledNonNegativeInteger
     * }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ScaledNonNegativeInteger
     *         }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "limit", scope = CpuType.SauRegionsConfig.Region.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    public JAXBElement<ScaledNonNegativeInteger> createCpuTypeSauRegionsConfigRegionLimit(ScaledNonNegativeInteger value) {
        // Same pairing as base: the Region scope plus Adapter2 conversion of the limit text.
        return new JAXBElement<ScaledNonNegativeInteger>(_CpuTypeSauRegionsConfigRegionLimit_QNAME, ScaledNonNegativeInteger.class,
                CpuType.SauRegionsConfig.Region.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}
     * 
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "access", scope = CpuType.SauRegionsConfig.Region.class)
    public JAXBElement<String> createCpuTypeSauRegionsConfigRegionAccess(String value) {
        // A region's access has no enum or adapter, so any text is kept as written.
        return new JAXBElement<String>(_CpuTypeSauRegionsConfigRegionAccess_QNAME, String.class, CpuType.SauRegionsConfig.Region.class, value);
    }

}
