/*
 * Parses SVD number text into a BigInteger and prints it back as lower-case hex. The parser trims
 * the text, matches it against one regular expression held per thread, picks the radix from the
 * prefix, parses the digits and shifts the result by the suffix scale. Text that is empty or
 * malformed raises ParseRuntimeException. Instances never change and compare by value, so 4k and
 * 0x1000 are equal.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

/**
 * SVD number: {@code [+]?(0x|0X|#)?digits[kmgtKMGT]?}, hexadecimal after {@code 0x}, binary after {@code #}, else
 * decimal, scaled by 2^10, 2^20, 2^30 or 2^40 with a {@code k}, {@code m}, {@code g} or {@code t} suffix.
 */
public class ScaledNonNegativeInteger {

    private static final String PATTERN = "[+]?(0x|0X|#)?([0-9a-fA-F]+)([kmgtKMGT])?"; //$NON-NLS-1$
    private static final String SCALES = "kmgt"; //$NON-NLS-1$
    /**
     * A Matcher is not thread-safe, so each thread keeps its own, and reset reuses it instead of
     * compiling the pattern on every call.
     */
    private static final ThreadLocal<Matcher> THREAD_LOCAL = ThreadLocal.withInitial(() -> {
        return (Pattern.compile(PATTERN).matcher("")); //$NON-NLS-1$
    });

    private final BigInteger value;

    public ScaledNonNegativeInteger(final BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }

    public static ScaledNonNegativeInteger parseScaledNonNegativeInteger(final String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_not_be_empty, ScaledNonNegativeInteger.class.getSimpleName()));
        }
        final Matcher matcher = THREAD_LOCAL.get();
        // The same trimmed text that passed the empty check is matched, so " 10 " parses as 10.
        matcher.reset(value.trim());
        if (!matcher.matches()) {
            throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_match_1, ScaledNonNegativeInteger.class.getSimpleName(), PATTERN));
        }
        final String prefix = matcher.group(1);
        // Example: "#101" gives radix 2 and the value 5, "0x1F" gives radix 16 and 31, and "12"
        // gives radix 10 and 12.
        final int radix = prefix == null ? 10 : "#".equals(prefix) ? 2 : 16; //$NON-NLS-1$
        BigInteger number;
        try {
            // The pattern accepts hex letters for every radix, so text such as "12A" or "#102"
            // matches but fails here and is reported as a ParseRuntimeException.
            number = new BigInteger(matcher.group(2), radix);
        } catch (final NumberFormatException e) {
            throw new ParseRuntimeException(NLS.bind(Messages._error_of_parsing_0_value_with_radix_1, value, radix), e);
        }
        final String scale = matcher.group(3);
        if (scale != null) {
            // indexOf gives 0 to 3 for k, m, g and t, so the shift is 10, 20, 30 or 40 bits.
            // Example: "4k" is 4 << 10 = 4096, and "0x2M" is 2 << 20 = 2097152.
            number = number.shiftLeft(10 * (SCALES.indexOf(scale.toLowerCase()) + 1));
        }
        return new ScaledNonNegativeInteger(number);
    }

    public String printScaledNonNegativeInteger() {
        // Always prints hex, so "4k" prints as "0x1000"; the original radix and suffix are not
        // kept.
        return new StringBuilder("0x").append(value.toString(16)).toString(); //$NON-NLS-1$
    }

    @Override
    public int hashCode() {
        // Uses the value's hash, consistent with equals, which compares only the value.
        return value.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return value.equals(((ScaledNonNegativeInteger) obj).value);
    }

    @Override
    public String toString() {
        return printScaledNonNegativeInteger();
    }

}
