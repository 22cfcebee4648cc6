package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for fieldType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="fieldType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dim" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="dimIncrement" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="dimIndex" type="{}dimIndexType" minOccurs="0"/>
 *         &lt;element name="dimName" type="{}dimNameType" minOccurs="0"/>
 *         &lt;element name="dimArrayIndex" type="{}dimArrayIndexType" minOccurs="0"/>
 *         &lt;element name="name" type="{}fieldNameType"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lsb" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="msb" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="bitOffset" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="bitWidth" type="{}scaledNonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="bitRange" type="{}bitRangeType" minOccurs="0"/>
 *         &lt;element name="access" type="{}accessType" minOccurs="0"/>
 *         &lt;element name="modifiedWriteValues" type="{}modifiedWriteValuesType" minOccurs="0"/>
 *         &lt;element name="writeConstraint" type="{}writeConstraintType" minOccurs="0"/>
 *         &lt;element name="readAction" type="{}readActionType" minOccurs="0"/>
 *         &lt;element name="enumeratedValues" type="{}enumerationType" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "fieldType", propOrder = { "dim", "dimIncrement", "dimIndex", "dimName", "dimArrayIndex", "name",
		"description", "lsb", "msb", "bitOffset", "bitWidth", "bitRange", "access", "modifiedWriteValues",
		"writeConstraint", "readAction", "enumeratedValues" })
public class FieldType {

	// With field access JAXB binds these fields by name. Each field name must stay identical to
	// its entry in propOrder, or building the context fails. propOrder also fixes the order of
	// elements on output to match the schema sequence. dim is handled as text, and Adapter2
	// converts it to and from ScaledNonNegativeInteger. A null dim means the element was absent.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger dim;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger dimIncrement;
	// dimIndex goes through Adapter1, not the Adapter2 used for the numeric dim values, so its
	// text follows a separate conversion.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected DimIndexType dimIndex;
	// dimName is kept as the raw string, and dimArrayIndex is read as a nested element; neither
	// has an adapter.
	protected String dimName;
	protected DimArrayIndexType dimArrayIndex;
	// name is the only element the schema requires in a field. JAXB does not enforce required when
	// unmarshalling without schema validation, so a missing name gives null rather than an error.
	@XmlElement(required = true)
	protected String name;
	protected String description;
	// The three bit-position styles (lsb/msb, bitOffset/bitWidth and bitRange) are all optional
	// and stored independently. Nothing in this class picks one of them, checks that exactly one
	// is present, or checks that they agree. In SVD terms lsb 4 with msb 7 covers the same four
	// bits as bitOffset 4 with bitWidth 4.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger lsb;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger msb;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger bitOffset;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	protected ScaledNonNegativeInteger bitWidth;
	// bitRange is read as text and converted by Adapter4. @XmlSchemaType only records the token
	// schema type for it.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter4.class)
	@XmlSchemaType(name = "token")
	protected BitRangeType bitRange;
	// access is bound through the @XmlEnumValue spellings of AccessType.
	@XmlSchemaType(name = "token")
	protected AccessType access;
	@XmlSchemaType(name = "token")
	protected ModifiedWriteValuesType modifiedWriteValues;
	// writeConstraint has no annotation, so it binds as a child element named after the field.
	protected WriteConstraintType writeConstraint;
	@XmlSchemaType(name = "token")
	protected ReadActionType readAction;
	// Stays null until the first getEnumeratedValues call. Each repeated enumeratedValues element
	// becomes one entry, in document order.
	protected List<EnumerationType> enumeratedValues;
	// Only the attribute text is stored here; nothing in this class copies values from the field
	// it names.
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
	 * Gets the value of the lsb property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getLsb() {
		return lsb;
	}

	/**
	 * Sets the value of the lsb property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setLsb(ScaledNonNegativeInteger value) {
		this.lsb = value;
	}

	/**
	 * Gets the value of the msb property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getMsb() {
		return msb;
	}

	/**
	 * Sets the value of the msb property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setMsb(ScaledNonNegativeInteger value) {
		this.msb = value;
	}

	/**
	 * Gets the value of the bitOffset property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getBitOffset() {
		return bitOffset;
	}

	/**
	 * Sets the value of the bitOffset property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setBitOffset(ScaledNonNegativeInteger value) {
		this.bitOffset = value;
	}

	/**
	 * Gets the value of the bitWidth property.
	 * 
	 * @return possible object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public ScaledNonNegativeInteger getBitWidth() {
		return bitWidth;
	}

	/**
	 * Sets the value of the bitWidth property.
	 * 
	 * @param value
	 *            allowed object is {@link ScaledNonNegativeInteger }
	 * 
	 */
	public void setBitWidth(ScaledNonNegativeInteger value) {
		this.bitWidth = value;
	}

	/**
	 * Gets the value of the bitRange property.
	 * 
	 * @return possible object is {@link BitRangeType }
	 * 
	 */
	public BitRangeType getBitRange() {
		return bitRange;
	}

	/**
	 * Sets the value of the bitRange property.
	 * 
	 * @param value
	 *            allowed object is {@link BitRangeType }
	 * 
	 */
	public void setBitRange(BitRangeType value) {
		this.bitRange = value;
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
	 * Gets the value of the modifiedWriteValues property.
	 * 
	 * @return possible object is {@link ModifiedWriteValuesType }
	 * 
	 */
	public ModifiedWriteValuesType getModifiedWriteValues() {
		return modifiedWriteValues;
	}

	/**
	 * Sets the value of the modifiedWriteValues property.
	 * 
	 * @param value
	 *            allowed object is {@link ModifiedWriteValuesType }
	 * 
	 */
	public void setModifiedWriteValues(ModifiedWriteValuesType value) {
		this.modifiedWriteValues = value;
	}

	/**
	 * Gets the value of the writeConstraint property.
	 * 
	 * @return possible object is {@link WriteConstraintType }
	 * 
	 */
	public WriteConstraintType getWriteConstraint() {
		return writeConstraint;
	}

	/**
	 * Sets the value of the writeConstraint property.
	 * 
	 * @param value
	 *            allowed object is {@link WriteConstraintType }
	 * 
	 */
	public void setWriteConstraint(WriteConstraintType value) {
		this.writeConstraint = value;
	}

	/**
	 * Gets the value of the readAction property.
	 * 
	 * @return possible object is {@link ReadActionType }
	 * 
	 */
	public ReadActionType getReadAction() {
		return readAction;
	}

	/**
	 * Sets the value of the readAction property.
	 * 
	 * @param value
	 *            allowed object is {@link ReadActionType }
	 * 
	 */
	public void setReadAction(ReadActionType value) {
		this.readAction = value;
	}

	/**
	 * Gets the value of the enumeratedValues property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the enumeratedValues property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEnumeratedValues().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link EnumerationType }
	 * 
	 * 
	 */
	public List<EnumerationType> getEnumeratedValues() {
		// Creating the list on demand means this getter never returns null. An unset list and an
		// empty one both marshal to no enumeratedValues element.
		if (enumeratedValues == null) {
			enumeratedValues = new ArrayList<EnumerationType>();
		}
		// Callers get the live list, so anything they add lands in this field directly.
		return this.enumeratedValues;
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
