package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for peripheralType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="peripheralType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dim" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="dimIncrement" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="dimIndex" type="{}dimIndexType" minOccurs="0"/>
 *         &lt;element name="dimName" type="{}dimNameType" minOccurs="0"/>
 *         &lt;element name="dimArrayIndex" type="{}dimArrayIndexType" minOccurs="0"/>
 *         &lt;element name="name" type="{}identifierType"/>
 *         &lt;element name="version" type="{}versionType" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="alternatePeripheral" type="{}identifierType" minOccurs="0"/>
 *         &lt;element name="groupName" type="{}groupNameType" minOccurs="0"/>
 *         &lt;element name="prependToName" type="{}prependToNameType" minOccurs="0"/>
 *         &lt;element name="appendToName" type="{}appendToNameType" minOccurs="0"/>
 *         &lt;element name="headerStructName" type="{}headerStructNameType" minOccurs="0"/>
 *         &lt;element name="disableCondition" type="{}disableConditionType" minOccurs="0"/>
 *         &lt;element name="baseAddress" type="{}scaledNonNegativeInteger"/>
 *         &lt;element name="size" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="access" type="{}accessType" minOccurs="0"/>
 *         &lt;element name="protection" type="{}protectionStringType" minOccurs="0"/>
 *         &lt;element name="resetValue" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="resetMask" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="addressBlock" type="{}addressBlockType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="readCommand" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="writeCommand" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="interrupt" type="{}interruptType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="registers" type="{}registersType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="derivedFrom" type="{}identifierType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "peripheralType", propOrder = { "dim", "dimIncrement", "dimIndex", "dimName", "dimArrayIndex", "name",
		"version", "description", "alternatePeripheral", "groupName", "prependToName", "appendToName",
		"headerStructName", "disableCondition", "baseAddress", "size", "access", "protection", "resetValue",
		"resetMask", "addressBlock", "readCommand", "writeCommand", "interrupt", "registers" })
public class PeripheralType {

	// As in FieldType, field access binds by name. propOrder must list every field name exactly,
	// and it fixes the element order on output. dim and dimIncrement are read as text and
	// converted by Adapter2; null means the element was absent.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger dim;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger dimIncrement;
	// Adapter1 handles dimIndex text, separately from the numeric Adapter2 conversions.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected DimIndexType dimIndex;
	// dimName is kept raw, and dimArrayIndex binds as a nested element.
	protected String dimName;
	protected DimArrayIndexType dimArrayIndex;
	// name is required by the schema, but without schema validation a missing name unmarshals as
	// null rather than failing.
	@XmlElement(required = true)
	protected String name;
	// version and description are stored exactly as written.
	protected String version;
	protected String description;
	// alternatePeripheral is only the text of another peripheral's name; nothing in this class
	// resolves it to an object.
	protected String alternatePeripheral;
	// CollapsedStringAdapter trims leading and trailing whitespace and collapses inner runs to one
	// space, so "  GPIO   A " is stored as "GPIO A". The other string elements have no adapter and
	// keep their whitespace.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String groupName;
	// prependToName and appendToName are kept as raw text; nothing in this class applies them to
	// register names.
	protected String prependToName;
	protected String appendToName;
	// headerStructName is plain text with no conversion.
	protected String headerStructName;
	// disableCondition is held as uninterpreted text.
	protected String disableCondition;
	// baseAddress is the second element the schema requires here. As with name, it is null rather
	// than an error when it is absent and no validation runs. Its text is converted by Adapter2.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger baseAddress;
	// size, resetValue and resetMask are optional and converted by Adapter2. Null means this
	// peripheral's element did not set one.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger size;
	// access is bound through the @XmlEnumValue spellings of AccessType.
	@XmlSchemaType(name = "token")
	protected AccessType access;
	// protection has no adapter or enum, so any text is accepted as written.
	protected String protection;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger resetValue;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger resetMask;
	// addressBlock and interrupt stay null until their getters run. Each repeated element becomes
	// one entry, in document order.
	protected List<AddressBlockType> addressBlock;
	// readCommand and writeCommand are stored as plain strings.
	protected String readCommand;
	protected String writeCommand;
	protected List<InterruptType> interrupt;
	// registers is a single optional child with no on-demand creation. Unlike the list getters,
	// getRegisters returns null when the element is absent.
	protected RegistersType registers;
	// Only the attribute text is kept; nothing in this class copies values from the peripheral it
	// names.
	@XmlAttribute(name = "derivedFrom")
	protected String derivedFrom;

	/**
	 * Gets the value of the dim property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getDim() {
		return dim;
	}

	/**
	 * Sets the value of the dim property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setDim(ScaledNonNegativeInteger value) {
		this.dim = value;
	}

	/**
	 * Gets the value of the dimIncrement property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getDimIncrement() {
		return dimIncrement;
	}

	/**
	 * Sets the value of the dimIncrement property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setDimIncrement(ScaledNonNegativeInteger value) {
		this.dimIncrement = value;
	}

	/**
	 * Gets the value of the dimIndex property.
	 * 
	 * @return possible object is {@link DimIndexType }
	 * 
	 */
	public DimIndexType getDimIndex() {
		return dimIndex;
	}

	/**
	 * Sets the value of the dimIndex property.
	 * 
	 * @param value
	 *            allowed object is {@link DimIndexType }
	 * 
	 */
	public void setDimIndex(DimIndexType value) {
		this.dimIndex = value;
	}

	/**
	 * Gets the value of the dimName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDimName() {
		return dimName;
	}

	/**
	 * Sets the value of the dimName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDimName(String value) {
		this.dimName = value;
	}

	/**
	 * Gets the value of the dimArrayIndex property.
	 * 
	 * @return possible object is {@link DimArrayIndexType }
	 * 
	 */
	public DimArrayIndexType getDimArrayIndex() {
		return dimArrayIndex;
	}

	/**
	 * Sets the value of the dimArrayIndex property.
	 * 
	 * @param value
	 *            allowed object is {@link DimArrayIndexType }
	 * 
	 */
	public void setDimArrayIndex(DimArrayIndexType value) {
		this.dimArrayIndex = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the alternatePeripheral property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlternatePeripheral() {
		return alternatePeripheral;
	}

	/**
	 * Sets the value of the alternatePeripheral property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlternatePeripheral(String value) {
		this.alternatePeripheral = value;
	}

	/**
	 * Gets the value of the groupName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the groupName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroupName(String value) {
		this.groupName = value;
	}

	/**
	 * Gets the value of the prependToName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrependToName() {
		return prependToName;
	}

	/**
	 * Sets the value of the prependToName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPrependToName(String value) {
		this.prependToName = value;
	}

	/**
	 * Gets the value of the appendToName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAppendToName() {
		return appendToName;
	}

	/**
	 * Sets the value of the appendToName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAppendToName(String value) {
		this.appendToName = value;
	}

	/**
	 * Gets the value of the headerStructName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHeaderStructName() {
		return headerStructName;
	}

	/**
	 * Sets the value of the headerStructName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHeaderStructName(String value) {
		this.headerStructName = value;
	}

	/**
	 * Gets the value of the disableCondition property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDisableCondition() {
		return disableCondition;
	}

	/**
	 * Sets the value of the disableCondition property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDisableCondition(String value) {
		this.disableCondition = value;
	}

	/**
	 * Gets the value of the baseAddress property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getBaseAddress() {
		return baseAddress;
	}

	/**
	 * Sets the value of the baseAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setBaseAddress(ScaledNonNegativeInteger value) {
		this.baseAddress = value;
	}

	/**
	 * Gets the value of the size property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getSize() {
		return size;
	}

	/**
	 * Sets the value of the size property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setSize(ScaledNonNegativeInteger value) {
		this.size = value;
	}

	/**
	 * Gets the value of the access property.
	 * 
	 * @return possible object is {@link AccessType }
	 * 
	 */
	public AccessType getAccess() {
		return access;
	}

	/**
	 * Sets the value of the access property.
	 * 
	 * @param value
	 *            allowed object is {@link AccessType }
	 * 
	 */
	public void setAccess(AccessType value) {
		this.access = value;
	}

	/**
	 * Gets the value of the protection property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProtection() {
		return protection;
	}

	/**
	 * Sets the value of the protection property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProtection(String value) {
		this.protection = value;
	}

	/**
	 * Gets the value of the resetValue property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getResetValue() {
		return resetValue;
	}

	/**
	 * Sets the value of the resetValue property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setResetValue(ScaledNonNegativeInteger value) {
		this.resetValue = value;
	}

	/**
	 * Gets the value of the resetMask property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getResetMask() {
		return resetMask;
	}

	/**
	 * Sets the value of the resetMask property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setResetMask(ScaledNonNegativeInteger value) {
		this.resetMask = value;
	}

	/**
	 * Gets the value of the addressBlock property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the addressBlock property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAddressBlock().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AddressBlockType }
	 * 
	 * 
	 */
	public List<AddressBlockType> getAddressBlock() {
		// Creating the list on first call keeps this getter from returning null. An empty list
		// marshals to no addressBlock elements.
		if (addressBlock == null) {
			addressBlock = new ArrayList<AddressBlockType>();
		}
		// This returns the live list, so edits change this peripheral directly.
		return this.addressBlock;
	}

	/**
	 * Gets the value of the readCommand property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReadCommand() {
		return readCommand;
	}

	/**
	 * Sets the value of the readCommand property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReadCommand(String value) {
		this.readCommand = value;
	}

	/**
	 * Gets the value of the writeCommand property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWriteCommand() {
		return writeCommand;
	}

	/**
	 * Sets the value of the writeCommand property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWriteCommand(String value) {
		this.writeCommand = value;
	}

	/**
	 * Gets the value of the interrupt property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the interrupt property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInterrupt().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link InterruptType }
	 * 
	 * 
	 */
	public List<InterruptType> getInterrupt() {
		// Same on-demand creation as getAddressBlock. An empty list writes no interrupt elements.
		if (interrupt == null) {
			interrupt = new ArrayList<InterruptType>();
		}
		return this.interrupt;
	}

	/**
	 * Gets the value of the registers property.
	 * 
	 * @return possible object is {@link RegistersType }
	 * 
	 */
	public RegistersType getRegisters() {
		// This may be null, so callers must check it before walking into the registers.
		return registers;
	}

	/**
	 * Sets the value of the registers property.
	 * 
	 * @param value
	 *            allowed object is {@link RegistersType }
	 * 
	 */
	public void setRegisters(RegistersType value) {
		this.registers = value;
	}

	/**
	 * Gets the value of the derivedFrom property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDerivedFrom() {
		return derivedFrom;
	}

	/**
	 * Sets the value of the derivedFrom property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDerivedFrom(String value) {
		this.derivedFrom = value;
	}
}
