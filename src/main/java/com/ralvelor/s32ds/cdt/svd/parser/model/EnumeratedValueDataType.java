/*
 * Parses an enumerated value written in decimal, hex (0x) or binary (# or 0b) into a BigInteger;
 * binary digits may include x as a don't-care bit. parseEnumeratedValueDataType splits off the
 * prefix and picks the radix. For binary containing x, it builds a mask of the don't-care
 * positions, sets those positions to zero in the value, and keeps the digit count so that printing
 * can restore leading zeros. printEnumeratedValueDataType writes hex when no digit count was kept
 * and binary with x otherwise.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

public class EnumeratedValueDataType {
	private final static String BINARY_1_PREFIX = "#"; //$NON-NLS-1$
	private final static String BINARY_2_PREFIX = "0b"; //$NON-NLS-1$
	private final static String HEX_PREFIX = "0x"; //$NON-NLS-1$
	/**
	 * The input is lowercased before matching, so the pattern lists only lowercase prefixes and
	 * digits; a leading + is accepted and dropped.
	 */
	private static final ThreadLocal<Matcher> THREAD_LOCAL = ThreadLocal
			.withInitial(() -> Pattern.compile("[+]?(0x|0b|#)?([0-9a-fx]+)").matcher("")); //$NON-NLS-1$ //$NON-NLS-2$
	private final BigInteger value;
	private final BigInteger doNotCareMask;
	/**
	 * Holds the number of binary digits as written, or zero when no x was present. equals and
	 * hashCode ignore it, so "#x1" and "#0x1" are equal but print differently.
	 */
	private final int doNotCareMaskLength;

	public EnumeratedValueDataType(BigInteger value, BigInteger doNotCareMask, int mask) {
		this.value = value;
		this.doNotCareMask = doNotCareMask;
		this.doNotCareMaskLength = mask;
	}

	public BigInteger getValue() {
		return value;
	}

	public BigInteger getDoNotCareMask() {
		return doNotCareMask;
	}

	public static EnumeratedValueDataType parseEnumeratedValueDataType(String value) {
		if (value == null || value.trim().isEmpty()) {
			throw new ParseRuntimeException(
					NLS.bind(Messages._0_value_should_not_be_empty, EnumeratedValueDataType.class.getSimpleName()));
		}
		Matcher matcher = THREAD_LOCAL.get();
		matcher.reset(value.trim().toLowerCase());
		if (!matcher.matches()) {
			throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_match_1,
					EnumeratedValueDataType.class.getSimpleName(), "[+]?(((0x|0X)[0-9a-fA-F]+)|([0-9]+)|((#|0b)[01xX]+))")); //$NON-NLS-1$
		}
		int radix = getRadix(matcher.group(1));
		String number = matcher.group(2);
		BigInteger doNotCareMask = BigInteger.ZERO;
		int doNotCareMaskLength = 0;
		// Only binary treats x as don't-care; an x in a hex number, or letters in a decimal number
		// such as "1a", reach BigInteger and fail there. Example: "#1x0" gives mask 010 (2),
		// length 3 and number 100 (4).
		if (radix == 2 && number.indexOf('x') >= 0) {
			doNotCareMask = extractDoNotCareMask(number);
			doNotCareMaskLength = number.length();
			number = extractNumber(number);
		}
		try {
			return new EnumeratedValueDataType(new BigInteger(number, radix), doNotCareMask, doNotCareMaskLength);
		} catch (NumberFormatException e) {
			throw new ParseRuntimeException(
					NLS.bind(Messages._error_of_parsing_0_value_with_radix_1, value, radix), e);
		}
	}

	public static String extractNumber(String number) {
		return number.replace('x', '0');
	}

	public static BigInteger extractDoNotCareMask(String number) {
		StringBuilder builder = new StringBuilder(number.length());
		for (int i = 0; i < number.length(); i++) {
			if (number.charAt(i) == 'x') {
				builder.append("1"); //$NON-NLS-1$
			} else {
				builder.append("0"); //$NON-NLS-1$
			}
		}
		return new BigInteger(builder.toString(), 2);
	}

	public String printEnumeratedValueDataType() {
		if (doNotCareMaskLength == 0) {
			// A binary input without x also takes this branch, so "#101" prints as "0x5".
			return new StringBuilder(HEX_PREFIX).append(value.toString(16)).toString();
		}
		// Setting the don't-care bits to 1 makes the binary string reach the highest x before
		// those positions are replaced with x; value 4 with mask 2 gives "110", then "1x0".
		String string = value.or(doNotCareMask).toString(2);
		char[] charArray = string.toCharArray();
		int lastIndex = charArray.length - 1;
		for (int i = lastIndex; i >= 0; i--) {
			if (doNotCareMask.testBit(lastIndex - i)) {
				charArray[i] = 'x';
			}
		}
		// Left-pads to the original digit count with zeros, restoring leading zeros that toString
		// dropped: "#0x1" stores value 1, mask 2 and length 3, and prints "x1", then "0x1".
		string = String.format(new StringBuilder("%").append(doNotCareMaskLength).append("s").toString(), new String(charArray)).replace(' ', '0'); //$NON-NLS-1$ //$NON-NLS-2$
		return new StringBuilder(BINARY_1_PREFIX).append(string).toString();
	}

	private static int getRadix(String radix) {
		if (HEX_PREFIX.equals(radix)) {
			return 16;
		}
		if (BINARY_1_PREFIX.equals(radix) || BINARY_2_PREFIX.equals(radix)) {
			return 2;
		}
		return 10;
	}

	@Override
	public int hashCode() {
		return Objects.hash(doNotCareMask, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof EnumeratedValueDataType))
			return false;
		EnumeratedValueDataType other = (EnumeratedValueDataType) obj;
		return Objects.equals(doNotCareMask, other.doNotCareMask) && Objects.equals(value, other.value);
	}

	@Override
	public String toString() {
		return printEnumeratedValueDataType();
	}
}
