/*
 * Read-once register cache for memory-mapped registers. The superclass keys its reads by the range
 * built from each register with the configured alignment. It turns each returned byte array into
 * an unsigned value through extract.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersMapReadOnceCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.debug.core.model.MemoryByte;

@SuppressWarnings("restriction")
public class SvdDsfMemoryRegistersReadOnceCache
		extends SvdDsfRegistersMapReadOnceCache<SvdDsfMemoryRange, BigInteger, MemoryByte[]> {
	private final boolean alignRange;

	public SvdDsfMemoryRegistersReadOnceCache(DsfSession session,
			DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor, boolean alignRange) {
		super(session, requestor);
		this.alignRange = alignRange;
	}

	@Override
	protected SvdDsfMemoryRange convert(SvdRegister r) {
		return SvdDsfMemoryRanges.toRange(r, alignRange);
	}

	@Override
	protected BigInteger extract(MemoryByte[] result) {
		return SvdDsfMemoryRanges.extract(result);
	}

	public boolean contains(SvdDsfMemoryRange range) {
		// Tells whether a value is stored under exactly this range key, with the check made while
		// holding updateLock.
		synchronized (updateLock) {
			return values.containsKey(range);
		}
	}
}
