/*
 * Keeps a list of memory ranges, ordered by start address, in step with edits. add joins a new
 * range with the stored ranges it meets, and remove cuts a range out of those it overlaps. Both
 * find their first candidate with a binary search over start addresses. Each affected range is
 * then replaced in place with the pieces its join or delete produced.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.cdt.core.IAddress;

public class SvdDsfMemoryRangeChains {
	/**
	 * If this range intersect with any exist range it splits it them
	 */
	public static boolean remove(List<SvdDsfMemoryRange> ranges, SvdDsfMemoryRange range) {
		// Scanning starts at the nearest range at or before the removed range's start, because a
		// range that begins earlier can still overlap it.
		int startIndex = getNearestLessIndex(ranges, range);
		if (startIndex < 0)
			return false;

		// Ranges after the one nearest the removed range's last address cannot start inside it, so
		// the scan stops there.
		int endIndex = getNearestLessIndex(ranges, range.getLastAddress());

		List<SvdDsfMemoryRange> affecteds = new ArrayList<>();
		List<List<SvdDsfMemoryRange>> results = new ArrayList<>();

		for (int index = startIndex; index <= endIndex; index++) {
			SvdDsfMemoryRange nearestLess = ranges.get(index);
			if (nearestLess.intersects(range)) {
				affecteds.add(nearestLess);
				results.add(nearestLess.delete(range));
			}
		}

		boolean modified = false;

		// Replacing after the scan keeps the loop's indexes valid. indexOf finds each affected
		// range again after earlier replacements have shifted the list.
		for (int i = 0; i < affecteds.size(); i++) {
			modified |= replace(ranges, ranges.indexOf(affecteds.get(i)), results.get(i));
		}

		return modified;
	}

	/**
	 * Adds range to the ranges, joining it with the existing ranges it meets
	 */
	public static void add(List<SvdDsfMemoryRange> ranges, SvdDsfMemoryRange newRange) {
		int index = getNearestLessIndex(ranges, newRange);

		// An empty list gives -1 and simply takes the new range.
		if (index < 0) {
			ranges.add(newRange);
			return;
		}

		SvdDsfMemoryRange range = newRange;

		List<SvdDsfMemoryRange> affecteds = new ArrayList<>();
		List<List<SvdDsfMemoryRange>> results = new ArrayList<>();
		while (true) {
			SvdDsfMemoryRange affected = ranges.get(index);

			List<SvdDsfMemoryRange> result = new ArrayList<>(affected.join(range));

			affecteds.add(affected);
			results.add(result);

			// Decides whether the merge spills into the next stored range. A single merged range,
			// the piece after the affected range, or the new range when it ends the result becomes
			// the tail. The tail is removed from this result and joined with the next stored range
			// on the next pass. Any other shape ends the loop.
			int affectedIndex = result.indexOf(affected);
			int rangeIndex = result.indexOf(range);

			int tailIndex;
			if (affectedIndex == -1 && rangeIndex == -1 && result.size() == 1) {
				tailIndex = 0;
			} else if (affectedIndex >= 0 && affectedIndex + 1 < result.size()) {
				tailIndex = affectedIndex + 1;
			} else if (rangeIndex >= 0 && result.size() == rangeIndex + 1) {
				tailIndex = rangeIndex;
			} else {
				break;
			}

			index++;

			if (index == ranges.size())
				break;

			range = result.remove(tailIndex);
		}

		for (int i = 0; i < affecteds.size(); i++) {
			replace(ranges, ranges.indexOf(affecteds.get(i)), results.get(i));
		}
	}

	private static boolean equals(SvdDsfMemoryRange range, List<SvdDsfMemoryRange> ranges) {
		return Collections.singletonList(range).equals(ranges);
	}

	private static boolean replace(List<SvdDsfMemoryRange> ranges, int index, List<SvdDsfMemoryRange> toReplace) {
		// When the replacement is the same single range, the list is left untouched and false is
		// returned.
		if (equals(ranges.get(index), toReplace))
			return false;

		ranges.remove(index);
		for (int i = 0; i < toReplace.size(); i++) {
			ranges.add(index + i, toReplace.get(i));
		}
		return true;
	}

	/**
	 * Returns nearest index to the left of range
	 */
	public static int getNearestLessIndex(List<SvdDsfMemoryRange> ranges, SvdDsfMemoryRange range) {
		return getNearestLessIndex(ranges, range.getAddress());
	}

	/**
	 * Returns nearest index to the left of address
	 */
	public static int getNearestLessIndex(List<SvdDsfMemoryRange> ranges, IAddress address) {
		IAddress[] array = ranges.stream().map(e -> e.getAddress()).toArray(i -> new IAddress[i]);
		return getNearestLessIndex(array, address);
	}

	public static int getNearestLessIndex(IAddress[] array, IAddress address) {
		if (array.length == 0)
			return -1;

		int length = array.length;
		// An address at or before the first start gives 0, and one after the last start gives the
		// last index, so a non-empty list always yields a valid index.
		if (address.compareTo(array[0]) <= 0)
			return 0;

		if (address.compareTo(array[length - 1]) > 0)
			return length - 1;

		// Searches for the greatest start not above the address. With starts 0x0, 0x10, 0x20 and
		// address 0x18, the first middle is 1, and its right neighbour 0x20 is larger, so the
		// result is 1.
		int left = 0, right = array.length, middle = 0;
		while (left < right) {
			middle = left + (right - left) / 2;
			if (address.compareTo(array[middle]) == 0)
				return middle;
			else if (address.compareTo(array[middle]) < 0) {
				if (middle > 0 && address.compareTo(array[middle - 1]) > 0) {
					return middle - 1;
				} else
					right = middle;
			} else {
				if (middle < length - 1 && address.compareTo(array[middle + 1]) < 0) {
					return middle;
				} else
					left = middle + 1;
			}
		}

		return middle;
	}

}
