/*
 * Holds one named enumerated value for JAXB binding: a required name, an optional description, an
 * optional value whose XML text is mapped through Adapter3 into an EnumeratedValueDataType, and an
 * optional isDefault flag.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumeratedValueType", propOrder = { "name", "description", "value", "isDefault" })
public class EnumeratedValueType {
	@XmlElement(required = true)
	protected String name;
	protected String description;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter3.class)
	protected EnumeratedValueDataType value;
	protected Boolean isDefault;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public EnumeratedValueDataType getValue() {
		return value;
	}

	public void setValue(EnumeratedValueDataType value) {
		this.value = value;
	}

	// Returns the Boolean as stored, which is null when the element was absent, so a caller using
	// it as a condition must handle null first.
	public Boolean isIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean value) {
		this.isDefault = value;
	}

}
