/*
 * Lets JAXB turn element text into ScaledNonNegativeInteger through its static parser, and back
 * into text through its print method. A null object marshals to null without calling the printer.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2
    extends XmlAdapter<String, ScaledNonNegativeInteger> {

    @Override
    public ScaledNonNegativeInteger unmarshal(final String value) {
        return (com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger.parseScaledNonNegativeInteger(value));
    }

    @Override
    public String marshal(final ScaledNonNegativeInteger value) {
        if (value == null) {
            return null;
        }
        return (value.printScaledNonNegativeInteger());
    }

}
