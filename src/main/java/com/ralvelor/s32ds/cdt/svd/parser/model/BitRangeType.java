/*
 * Holds a register bit range as an immutable msb/lsb pair, parsed from and printed to the
 * "[msb:lsb]" form. The offset is the lsb and the width is derived from both bounds. Equality and
 * hashing use both fields.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

public class BitRangeType {

    /**
     * Matcher is not thread-safe, so each thread reuses its own instance and reset() binds it to
     * new input. Each bound allows one or two digits with a first digit of 0–4, so it accepts 0 to
     * 49.
     */
    private static final ThreadLocal<Matcher> THREAD_LOCAL = ThreadLocal.withInitial(() -> {
        return (Pattern.compile("\\[(([0-4])?[0-9]):(([0-4])?[0-9])\\]").matcher(""));
    });

    private final int msb;
    private final int lsb;

    public BitRangeType(final int msb, final int lsb) {
        this.msb = msb;
        this.lsb = lsb;
    }

    public int getMsb() {
        return msb;
    }

    public int getLsb() {
        return lsb;
    }

    public int getOffset() {
        return getLsb();
    }

    /**
     * Both ends count: [7:4] gives 7 - 4 + 1 = 4 bits.
     */
    public int getWidth() {
        return getMsb() - getOffset() + 1;
    }

    /**
     * The whole string must match, so surrounding or inner spaces are rejected.
     */
    public static BitRangeType parseBitRangeType(final String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_not_be_empty, BitRangeType.class.getSimpleName()));
        }
        final Matcher matcher = THREAD_LOCAL.get();
        matcher.reset(value);
        if (!matcher.matches()) {
            throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_match_1, BitRangeType.class.getSimpleName(),
                    "\\[([0-4])?[0-9]:([0-4])?[0-9]\\]"));
        }
        // Groups 1 and 3 hold the full bounds, while groups 2 and 4 hold only the optional tens
        // digit. "[15:8]" yields msb 15 and lsb 8.
        final int msb = Integer.parseInt(matcher.group(1));
        final int lsb = Integer.parseInt(matcher.group(3));
        // Equal bounds pass, so [3:3] is a one-bit field of width 1.
        if (msb < lsb) {
            throw new ParseRuntimeException(NLS.bind(Messages.BitRangeType_mbs_0_should_be_great_than_or_equal_to_lsb_1, msb, lsb));
        }
        return new BitRangeType(msb, lsb);
    }

    public String printBitRangeType() {
        return new StringBuilder("[").append(msb).append(":").append(lsb).append("]").toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + lsb;
        result = prime * result + msb;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BitRangeType other = (BitRangeType) obj;
        if (lsb != other.lsb) {
            return false;
        }
        if (msb != other.msb) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return printBitRangeType();
    }

}
