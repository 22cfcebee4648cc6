/*
 * Normalizes description text by trimming it and collapsing each run of line breaks, tabs and
 * spaces into one space. Null or empty input gives null. A missing scaled integer yields the
 * caller's default.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;

public class SvdParserUtils {
	public static String removeExtraSpaces(String description) {
		if (description == null || description.isEmpty())
			return null;

		return description.trim().replaceAll("((\r|\n)+|\t+|( )+)+", " ");
	}

	public static long getLongOrDefault(ScaledNonNegativeInteger value, long defaultValue) {
		return value == null ? defaultValue : value.getValue().longValue();
	}
}
