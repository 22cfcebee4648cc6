/*
 * Splits a string on a separator taken literally, since it is quoted so regex characters match as
 * themselves, and joins strings with it.
 */
package com.ralvelor.s32ds.ext.orbit.strings;

import java.util.regex.Pattern;

/**
 * Splits and joins strings on a literal separator.
 */
public class SeparatedStrings {

	private final String separator;
	private final Pattern pattern;

	public SeparatedStrings(String separator) {
		this.separator = separator;
		this.pattern = Pattern.compile(Pattern.quote(separator));
	}

	public String[] asArray(String string) {
		// Limit -1 keeps trailing empty strings, so "a,b," gives a, b and "".
		return pattern.split(string, -1);
	}

	public String toString(String[] strings) {
		return String.join(separator, strings);
	}
}
