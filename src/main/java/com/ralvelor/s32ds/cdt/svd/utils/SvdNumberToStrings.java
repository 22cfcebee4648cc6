/*
 * Formats numbers as fixed-width hex with a 0x prefix, or as binary without one, padding with
 * leading zeros or cutting down to the low-order digits.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import java.math.BigInteger;

import org.eclipse.cdt.core.IAddress;

/**
 * Used to convert ints in radix to string
 */
public class SvdNumberToStrings {

	public static String toHexString(Long value, int bits) {
		return toHexString(Long.toHexString(value).toUpperCase(), bits);
	}

	public static String toHexString(BigInteger value, int bits) {
		return toHexString(value.toString(16).toUpperCase(), bits);
	}

	public static String toHexString(IAddress address, int bits) {
		return toHexString(address.toString(16).toUpperCase(), bits);
	}

	private static String toHexString(String hexString, int bits) {
		// The digit count rounds up to whole nibbles, so both 12 and 10 bits give 3, and 0x1F
		// prints as 0x01F.
		int hexdigits = (bits / 4);
		if (bits % 4 != 0) {
			hexdigits++;
		}
		return toString(new StringBuilder("0x"), hexString, hexdigits);
	}

	public static String toBinaryString(Long value, int bits) {
		return toString(new StringBuilder(), Long.toBinaryString(value), bits);
	}

	public static String toBinaryString(BigInteger value, int bits) {
		return toString(new StringBuilder(), value.toString(2), bits);
	}

	private static String toString(StringBuilder prefix, String string, int digits) {
		int missingLen = digits - string.length();
		// When the string is too long, leading characters are dropped to keep the low-order
		// digits, so 0x12345 at 8 bits prints as 0x45.
		if (missingLen < 0) {
			return prefix.append(string.substring(-missingLen)).toString();
		}
		for (int i = 0; i < missingLen; i++) {
			prefix.append('0');
		}

		return prefix.append(string).toString();
	}

}
