/*
 * Describes a set of enumerated values for JAXB binding. It carries an optional name, header enum
 * name and usage, the required list of values, and a derivedFrom attribute that names another
 * enumeration. Elements are written in propOrder sequence, and derivedFrom sits as an attribute on
 * the enclosing element.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationType", propOrder = { "name", "headerEnumName", "usage", "enumeratedValue" })
public class EnumerationType {
	protected String name;
	protected String headerEnumName;
	// Read as an XML token and mapped to an EnumUsageType constant through its XmlEnumValue
	// keywords; null when the element is absent.
	@XmlSchemaType(name = "token")
	protected EnumUsageType usage;
	@XmlElement(required = true)
	protected List<EnumeratedValueType> enumeratedValue;
	@XmlAttribute(name = "derivedFrom")
	protected String derivedFrom;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getHeaderEnumName() {
		return headerEnumName;
	}

	public void setHeaderEnumName(String value) {
		this.headerEnumName = value;
	}

	public EnumUsageType getUsage() {
		return usage;
	}

	public void setUsage(EnumUsageType value) {
		this.usage = value;
	}

	// Creates the list lazily, so it is never null from here, and returns the live field; with no
	// setter, every change goes through this list.
	public List<EnumeratedValueType> getEnumeratedValue() {
		if (enumeratedValue == null) {
			enumeratedValue = new ArrayList<EnumeratedValueType>();
		}
		return this.enumeratedValue;
	}

	public String getDerivedFrom() {
		return derivedFrom;
	}

	public void setDerivedFrom(String value) {
		this.derivedFrom = value;
	}

}
