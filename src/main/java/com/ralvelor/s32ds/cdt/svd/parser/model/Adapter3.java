/*
 * Lets JAXB turn enumerated-value text into EnumeratedValueDataType through its static parser, and
 * back through its print method. A null object marshals to null without calling the printer.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter3
    extends XmlAdapter<String, EnumeratedValueDataType> {

    @Override
    public EnumeratedValueDataType unmarshal(final String value) {
        return (com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueDataType.parseEnumeratedValueDataType(value));
    }

    @Override
    public String marshal(final EnumeratedValueDataType value) {
        if (value == null) {
            return null;
        }
        return (value.printEnumeratedValueDataType());
    }

}
