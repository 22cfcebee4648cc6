/*
 * Keeps the bytes read for each range of one fixed memory range chain and answers register values
 * by slicing them out of the stored range that contains the request. The superclass drives the
 * reads through the requestor. update hands it every range of the chain, and each finished read
 * arrives in apply, which stores it in a concurrent map. getValue returns null until the
 * containing range has been read.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfUpdatableCache;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.debug.core.model.MemoryByte;

@SuppressWarnings("restriction")
public class SvdDsfMemoryRangeChainCache extends SvdDsfUpdatableCache<SvdDsfMemoryRange, BigInteger, MemoryByte[]> {
	private final SvdDsfMemoryRangeChain chain;
	private final Map<SvdDsfMemoryRange, MemoryByte[]> values = new ConcurrentHashMap<>();

	public SvdDsfMemoryRangeChainCache(DsfSession session,
			DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor, SvdDsfMemoryRangeChain chain) {
		super(session, requestor);
		this.chain = chain;
	}

	public boolean contains(SvdDsfMemoryRange range) {
		return chain.contains(range);
	}

	/**
	 * Caller should check if this cache contains range
	 */
	public BigInteger getValue(SvdDsfMemoryRange range) {
		SvdDsfMemoryRange containingRange = chain.getContainingRange(range);
		if (containingRange == null)
			return null;

		MemoryByte[] memoryBytes = values.get(containingRange);
		if (memoryBytes == null)
			return null;

		// The request's offset inside containingRange picks which bytes become the unsigned value.
		return SvdDsfMemoryRanges.extract(containingRange, memoryBytes, range);
	}

	public SvdDsfMemoryRangeChain getMemoryRangeChain() {
		return chain;
	}

	public void update(IDMContext idmContext) {
		super.update(idmContext, chain.getRanges());
	}

	@Override
	public void apply(SvdDsfMemoryRange range, MemoryByte[] result) {
		// A null result is dropped, so that range keeps answering null.
		if (result != null)
			values.put(range, result);
	}

	public SvdDsfMemoryRangeChain getChain() {
		return chain;
	}

	public Map<SvdDsfMemoryRange, MemoryByte[]> getValues() {
		return values;
	}
}
