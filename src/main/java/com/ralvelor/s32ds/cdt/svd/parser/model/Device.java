package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binds by field, not by getter, so JAXB reads and writes these fields directly and the setters
 * take no part in unmarshalling. propOrder fixes the child element order on output and must name
 * every mapped element field; schemaVersion is left out because it is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "vendor", "vendorID", "name", "series", "version", "description", "licenseText",
		"cpu", "headerSystemFilename", "headerDefinitionsPrefix", "addressUnitBits", "width", "size", "access",
		"protection", "resetValue", "resetMask", "peripherals", "vendorExtensions" })
public class Device {
	protected String vendor;
	protected String vendorID;
	// required only marks the element as mandatory in the schema; nothing in this class checks it,
	// so getName can still return null.
	@XmlElement(required = true)
	protected String name;
	protected String series;
	@XmlElement(required = true)
	protected String version;
	@XmlElement(required = true)
	protected String description;
	protected String licenseText;
	protected CpuType cpu;
	protected String headerSystemFilename;
	protected String headerDefinitionsPrefix;
	// The element is handled as text, and Adapter2 converts it to and from
	// ScaledNonNegativeInteger. Like name, it is required but not checked here.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger addressUnitBits;
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger width;
	// Optional: stays null when the element is absent, since the adapter is only called for
	// elements that are present.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger size;
	// Mapped as xs:token in the schema; stays null when the element is absent.
	@XmlSchemaType(name = "token")
	protected AccessType access;
	protected String protection;
	// resetValue and resetMask are optional and use the same text adapter as addressUnitBits.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger resetValue;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger resetMask;
	// Required, yet null when the element is missing. Only the list inside Peripherals is created
	// on demand, so check this field before calling getPeripheral.
	@XmlElement(required = true)
	protected Device.Peripherals peripherals;
	// Optional wrapper; null when the document has no vendorExtensions element.
	protected Device.VendorExtensions vendorExtensions;
	// An attribute, not an element, so it is outside propOrder. BigDecimal keeps the scale, so
	// "1.3" and "1.30" differ under equals; compare with compareTo.
	@XmlAttribute(name = "schemaVersion", required = true)
	protected BigDecimal schemaVersion;

	/**
	 * Gets the value of the vendor property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * Sets the value of the vendor property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setVendor(String value) {
		this.vendor = value;
	}

	/**
	 * Gets the value of the vendorID property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getVendorID() {
		return vendorID;
	}

	/**
	 * Sets the value of the vendorID property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setVendorID(String value) {
		this.vendorID = value;
	}

	/**
	 * Gets the value of the name property.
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
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the series property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSeries() {
		return series;
	}

	/**
	 * Sets the value of the series property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSeries(String value) {
		this.series = value;
	}

	/**
	 * Gets the value of the version property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the description property.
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
	 * Sets the value of the description property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the licenseText property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getLicenseText() {
		return licenseText;
	}

	/**
	 * Sets the value of the licenseText property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setLicenseText(String value) {
		this.licenseText = value;
	}

	/**
	 * Gets the value of the cpu property.
	 *
	 * @return
	 *     possible object is
	 *     {@link CpuType }
	 *
	 */
	public CpuType getCpu() {
		return cpu;
	}

	/**
	 * Sets the value of the cpu property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link CpuType }
	 *
	 */
	public void setCpu(CpuType value) {
		this.cpu = value;
	}

	/**
	 * Gets the value of the headerSystemFilename property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getHeaderSystemFilename() {
		return headerSystemFilename;
	}

	/**
	 * Sets the value of the headerSystemFilename property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setHeaderSystemFilename(String value) {
		this.headerSystemFilename = value;
	}

	/**
	 * Gets the value of the headerDefinitionsPrefix property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getHeaderDefinitionsPrefix() {
		return headerDefinitionsPrefix;
	}

	/**
	 * Sets the value of the headerDefinitionsPrefix property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setHeaderDefinitionsPrefix(String value) {
		this.headerDefinitionsPrefix = value;
	}

	/**
	 * Gets the value of the addressUnitBits property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public ScaledNonNegativeInteger getAddressUnitBits() {
		return addressUnitBits;
	}

	/**
	 * Sets the value of the addressUnitBits property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public void setAddressUnitBits(ScaledNonNegativeInteger value) {
		this.addressUnitBits = value;
	}

	/**
	 * Gets the value of the width property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public ScaledNonNegativeInteger getWidth() {
		return width;
	}

	/**
	 * Sets the value of the width property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public void setWidth(ScaledNonNegativeInteger value) {
		this.width = value;
	}

	/**
	 * Gets the value of the size property.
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
	 * Sets the value of the size property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public void setSize(ScaledNonNegativeInteger value) {
		this.size = value;
	}

	/**
	 * Gets the value of the access property.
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
	 * Sets the value of the access property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link AccessType }
	 *
	 */
	public void setAccess(AccessType value) {
		this.access = value;
	}

	/**
	 * Gets the value of the protection property.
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
	 * Sets the value of the protection property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setProtection(String value) {
		this.protection = value;
	}

	/**
	 * Gets the value of the resetValue property.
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
	 * Sets the value of the resetValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public void setResetValue(ScaledNonNegativeInteger value) {
		this.resetValue = value;
	}

	/**
	 * Gets the value of the resetMask property.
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
	 * Sets the value of the resetMask property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ScaledNonNegativeInteger }
	 *
	 */
	public void setResetMask(ScaledNonNegativeInteger value) {
		this.resetMask = value;
	}

	/**
	 * Gets the value of the peripherals property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Device.Peripherals }
	 *
	 */
	public Device.Peripherals getPeripherals() {
		return peripherals;
	}

	/**
	 * Sets the value of the peripherals property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Device.Peripherals }
	 *
	 */
	public void setPeripherals(Device.Peripherals value) {
		this.peripherals = value;
	}

	/**
	 * Gets the value of the vendorExtensions property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Device.VendorExtensions }
	 *
	 */
	public Device.VendorExtensions getVendorExtensions() {
		return vendorExtensions;
	}

	/**
	 * Sets the value of the vendorExtensions property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Device.VendorExtensions }
	 *
	 */
	public void setVendorExtensions(Device.VendorExtensions value) {
		this.vendorExtensions = value;
	}

	/**
	 * Gets the value of the schemaVersion property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigDecimal }
	 *
	 */
	public BigDecimal getSchemaVersion() {
		return schemaVersion;
	}

	/**
	 * Sets the value of the schemaVersion property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigDecimal }
	 *
	 */
	public void setSchemaVersion(BigDecimal value) {
		this.schemaVersion = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "peripheral" })
	public static class Peripherals {

		// Filled by JAXB with one entry per peripheral child, in document order.
		@XmlElement(required = true)
		protected List<PeripheralType> peripheral;

		/**
		 * Gets the value of the peripheral property.
		 *
		 * <p>This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the peripheral property.
		 *
		 * <p>For example, to add a new item, do as follows:
		 * <pre>
		 *    getPeripheral().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link PeripheralType }
		 *
		 *
		 */
		public List<PeripheralType> getPeripheral() {
			if (peripheral == null) {
				// Created on first access, so an empty peripherals element still gives an empty
				// list here, never null.
				peripheral = new ArrayList<PeripheralType>();
			}
			return this.peripheral;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "any" })
	public static class VendorExtensions {

		// lax lets JAXB turn a child whose element name matches a known root class into an
		// instance of that class; any other child is kept as a DOM Element, so check entries with
		// instanceof.
		@XmlAnyElement(lax = true)
		protected List<Object> any;

		/**
		 * Gets the value of the any property.
		 *
		 * <p>This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the any property.
		 *
		 * <p>For example, to add a new item, do as follows:
		 * <pre>
		 *    getAny().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Object }
		 *
		 *
		 */
		public List<Object> getAny() {
			if (any == null) {
				// Same on-demand creation: an empty vendorExtensions element gives an empty list
				// rather than null.
				any = new ArrayList<Object>();
			}
			return this.any;
		}

	}

}
