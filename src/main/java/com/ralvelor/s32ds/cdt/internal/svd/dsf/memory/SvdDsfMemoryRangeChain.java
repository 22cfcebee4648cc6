/*
 * Keeps a list of memory ranges that changes only through the SvdDsfMemoryRangeChains helpers, and
 * notifies listeners after each change. add always fires ADD; remove fires REMOVE only when the
 * helper reports a removal. Lookups take the range at the nearest-less index and test whether it
 * covers the whole query. clone and getRanges copy the range references into new lists, so later
 * edits to one list don't affect the other; a clone starts with no listeners.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;

/**
 * List of non-intersected and not touched ranges that is sorted by memory ranges address
 * 
 */
public class SvdDsfMemoryRangeChain implements Cloneable {

	/**
	 * IDENTITY mode compares listeners with ==, and adding the same listener twice keeps a single
	 * entry.
	 */
	private final ListenerList<ChainChangeListener> listeners = new ListenerList<ChainChangeListener>(ListenerList.IDENTITY);
	
	private final List<SvdDsfMemoryRange> ranges;

	public enum ChainChangeType {ADD, REMOVE};

	public static interface ChainChangeListener {
		void chainChanged(ChainChangeType type);
	}

	public SvdDsfMemoryRangeChain() {
		ranges = new ArrayList<SvdDsfMemoryRange>();
	}
	
	private SvdDsfMemoryRangeChain(SvdDsfMemoryRangeChain other) {
		ranges = new ArrayList<SvdDsfMemoryRange>();
		ranges.addAll(other.ranges);
	}
	
	public void addListener(ChainChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ChainChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * A listener that throws is logged, and the remaining listeners are still called.
	 */
	public void fireChainChanged(ChainChangeType type) {
		for (ChainChangeListener listener : listeners) {
			try {
				listener.chainChanged(type);
			} catch (Exception e) {
				SvdActivator.getInstance().logError("Error during listener call.", e);
			}
		}
	}

	public boolean contains(SvdDsfMemoryRange range) {
		if (getContainingRange(range) != null) {
			return true;
		}
		return false;
	}

	public void remove(SvdDsfMemoryRange range) {
		if (SvdDsfMemoryRangeChains.remove(ranges, range)) {
			fireChainChanged(ChainChangeType.REMOVE);
		}
	}

	public void add(SvdDsfMemoryRange range) {
		SvdDsfMemoryRangeChains.add(ranges, range);
		fireChainChanged(ChainChangeType.ADD);
	}

	/**
	 * Only the nearest-less range is tested. A negative index means there is no candidate, and a
	 * candidate that covers the query only partly also gives null.
	 */
	public SvdDsfMemoryRange getContainingRange(SvdDsfMemoryRange range) {
		int nearestLess = SvdDsfMemoryRangeChains.getNearestLessIndex(ranges, range);
		if (nearestLess < 0) {
			return null;
		}
		SvdDsfMemoryRange nearestLessRange = ranges.get(nearestLess);
		if (nearestLessRange.contains(range)) {
			return nearestLessRange;
		}
		return null;
	}

	public List<SvdDsfMemoryRange> getRanges() {
		return new ArrayList<SvdDsfMemoryRange>(ranges);
	}
	
	@Override
	public SvdDsfMemoryRangeChain clone() {
		return new SvdDsfMemoryRangeChain(this);
	}
}
