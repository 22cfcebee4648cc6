/*
 * Parses a dimension index string into an ordered, read-only list of index names and prints it
 * back as a comma-joined list. parseDimIndexType matches the whole string against one pattern with
 * three alternatives: a numeric range, a single uppercase-letter range, or a comma list of two or
 * more names. Each extract helper fills the list only when its own capture group matched. Two
 * instances are equal when their index lists are equal.
 */
package com.ralvelor.s32ds.cdt.svd.parser.model;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

public class DimIndexType {
	private static final String RANGE_SEPARATOR = "-"; //$NON-NLS-1$
	private static final String LIST_SEPARATOR = ","; //$NON-NLS-1$
	/**
	 * A Matcher cannot be shared between threads, so each thread keeps its own, and
	 * parseDimIndexType resets it to the new input on every call.
	 */
	private static final ThreadLocal<Matcher> THREAD_LOCAL = ThreadLocal
			.withInitial(() -> Pattern.compile("([0-9]+\\-[0-9]+)|([A-Z]\\-[A-Z])|([_0-9a-zA-Z]+(,\\s*[_0-9a-zA-Z]+)+)") //$NON-NLS-1$
					.matcher("")); //$NON-NLS-1$

	private final List<String> indexes;

	/**
	 * Wraps the given list in an unmodifiable view; passing null throws NullPointerException.
	 */
	public DimIndexType(List<String> indexes) {
		this.indexes = Collections.unmodifiableList(indexes);
	}

	public List<String> getIndexes() {
		return indexes;
	}

	public static DimIndexType parseDimIndexType(String value) {
		if (value == null || value.trim().isEmpty()) {
			throw new ParseRuntimeException(NLS.bind(Messages._0_value_should_not_be_empty,
					DimIndexType.class.getSimpleName()));
		}
		Matcher matcher = THREAD_LOCAL.get();
		matcher.reset(value);
		// matches() needs the whole string to fit one alternative, so "1-3,4" or a single name
		// such as "a" is rejected.
		if (!matcher.matches()) {
			throw new ParseRuntimeException(
					NLS.bind(Messages._0_value_should_match_1, DimIndexType.class.getSimpleName(),
							"[0-9]+\\-[0-9]+|[A-Z]-[A-Z]|[_0-9a-zA-Z]+(,\\s*[_0-9a-zA-Z]+)+")); //$NON-NLS-1$
		}
		List<String> indexes = new ArrayList<>();
		// Exactly one of the three groups is non-null after a match, so only one helper adds
		// entries; for example "0-3" gives 0,1,2,3, "A-C" gives A,B,C and "a, b" gives a,b.
		extractNumberRange(indexes, matcher.group(1));
		extractCharRange(indexes, matcher.group(2));
		extractList(indexes, matcher.group(3));
		return new DimIndexType(indexes);
	}

	private static void extractNumberRange(List<String> indexes, String value) {
		if (value == null) {
			return;
		}
		String[] range = value.split(RANGE_SEPARATOR);
		// A bound too large for an int makes parseInt throw NumberFormatException rather than
		// ParseRuntimeException.
		int start = Integer.parseInt(range[0]);
		int end = Integer.parseInt(range[1]);
		checkRange(start, end);
		for (int i = start; i <= end; i++) {
			indexes.add(String.valueOf(i));
		}
	}

	private static void extractCharRange(List<String> indexes, String value) {
		if (value == null) {
			return;
		}
		String[] range = value.split(RANGE_SEPARATOR);
		char start = range[0].charAt(0);
		char end = range[1].charAt(0);

		// The chars widen to int here, so the same rule applies as for numbers and "C-A" throws.
		checkRange(start, end);
		for (char c = start; c <= end; c++) {
			indexes.add(String.valueOf(c));
		}
	}

	private static void extractList(List<String> indexes, String value) {
		if (value == null) {
			return;
		}
		String[] indices = value.split(LIST_SEPARATOR);
		for (int i = 0; i < indices.length; i++) {
			indexes.add(indices[i].trim());
		}
	}

	private static void checkRange(int start, int end) {
		// Equal bounds pass and give one index, so "5-5" yields just 5.
		if (end < start) {
			throw new ParseRuntimeException(Messages.DimIndexType_range_start_should_be_less_than_range_end);
		}
	}

	/**
	 * Joins without spaces, so input "a, b" prints as "a,b" and "0-2" prints as "0,1,2".
	 */
	public String printDimIndexType() {
		return String.join(",", indexes); //$NON-NLS-1$
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((indexes == null) ? 0 : indexes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DimIndexType other = (DimIndexType) obj;
		if (indexes == null) {
			if (other.indexes != null)
				return false;
		} else if (!indexes.equals(other.indexes))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return printDimIndexType();
	}
}
