/*
 * Holds an optional header enum name and a required list of enumerated values, bound to the XML
 * type dimArrayIndexType by JAXB through its fields.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dimArrayIndexType", propOrder = { "headerEnumName", "enumeratedValue" })
public class DimArrayIndexType {
	protected String headerEnumName;
	@XmlElement(required = true)
	protected List<EnumeratedValueType> enumeratedValue;

	public String getHeaderEnumName() {
		return headerEnumName;
	}

	public void setHeaderEnumName(String value) {
		this.headerEnumName = value;
	}

	// Creates the list on first call while the field is still null, so callers never get null, and
	// returns the live field, so added items go straight into this object.
	public List<EnumeratedValueType> getEnumeratedValue() {
		if (enumeratedValue == null) {
			enumeratedValue = new ArrayList<EnumeratedValueType>();
		}
		return this.enumeratedValue;
	}

}
