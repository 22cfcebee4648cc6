/*
 * Lets JAXB convert dimension-index text to and from DimIndexType through that type's parse and
 * print methods. A null object marshals to null without calling the printer.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, DimIndexType> {

    @Override
    public DimIndexType unmarshal(final String value) {
        return (com.ralvelor.s32ds.cdt.svd.parser.model.DimIndexType.parseDimIndexType(value));
    }

    @Override
    public String marshal(final DimIndexType value) {
        if (value == null) {
            return null;
        }
        return (value.printDimIndexType());
    }

}
