/*
 * Parses a hex string after trimming it and dropping a lowercase 0x prefix; an uppercase 0X is not
 * stripped.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import java.math.BigInteger;

public class SvdStringToNumber {
	
	public static BigInteger fromHexString(String string) {
		string = string.trim();
		if (string.startsWith("0x")) {
			string = string.substring(2, string.length());
		}
		return new BigInteger(string, 16);
	}
	
}
