/*
 * Lets JAXB convert "[msb:lsb]" text to and from BitRangeType. A null object marshals to null.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter4
    extends XmlAdapter<String, BitRangeType> {

    /**
     * A ParseRuntimeException from the parser for blank, malformed or reversed input passes
     * straight through.
     */
    @Override
    public BitRangeType unmarshal(final String value) {
        return (com.ralvelor.s32ds.cdt.svd.parser.model.BitRangeType.parseBitRangeType(value));
    }

    @Override
    public String marshal(final BitRangeType value) {
        if (value == null) {
            return null;
        }
        return (value.printBitRangeType());
    }

}
