/*
 * Serves register values from memory reads that repeat on every update. Registers map to ranges
 * collected in a shared chain. Each update starts a new chain cache over a clone of the chain and
 * keeps the old one for getPrevValue. A register first met in getValue is added to the chain and
 * answers null. The chain's ADD event then makes listeners see the cache as invalidated, so they
 * can ask again later. chainLock guards the chain, and updateLock guards the pair of chain caches.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysListenerSupport;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.Collection;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.debug.core.model.MemoryByte;

public class SvdDsfMemoryRegistersReadAlwaysCache implements SvdDsfRegistersReadAlwaysCache {
	public static class Builder {
		/**
		 * build copies this scratch instance's fields into a new cache after checking that session
		 * and requestor are set.
		 */
		private final SvdDsfMemoryRegistersReadAlwaysCache instance = new SvdDsfMemoryRegistersReadAlwaysCache();

		private Builder() {
		}

		public Builder alignRange(boolean alignRange) {
			instance.alignRange = alignRange;
			return this;
		}

		public Builder session(DsfSession session) {
			instance.session = session;
			return this;
		}

		public Builder requestor(DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor) {
			instance.requestor = requestor;
			return this;
		}

		public Builder chain(SvdDsfMemoryRangeChain chain) {
			instance.chain = chain;
			return this;
		}

		public Builder memoryChainCache(SvdDsfMemoryRangeChainCache memoryChainCache) {
			instance.memoryChainCache = memoryChainCache;
			return this;
		}

		public Builder prevMemoryChainCache(SvdDsfMemoryRangeChainCache prevMemoryChainCache) {
			instance.prevMemoryChainCache = prevMemoryChainCache;
			return this;
		}

		public Builder chainChangeListener(SvdDsfMemoryRangeChain.ChainChangeListener chainChangeListener) {
			instance.chainChangeListener = chainChangeListener;
			return this;
		}

		public SvdDsfMemoryRegistersReadAlwaysCache build() {
			SvdDsfMemoryRegistersReadAlwaysCache cache = new SvdDsfMemoryRegistersReadAlwaysCache();

			if (instance.session == null)
				throw new IllegalStateException("session is null");
			cache.alignRange = instance.alignRange;
			cache.session = instance.session;

			if (instance.requestor == null)
				throw new IllegalStateException("requestor is null");
			cache.requestor = instance.requestor;

			// Missing parts get defaults: an empty chain, current and previous caches each over
			// their own clone of the chain, and a listener that forwards to chainChanged.
			if (instance.chain == null)
				cache.chain = new SvdDsfMemoryRangeChain();
			else
				cache.chain = instance.chain;

			if (instance.memoryChainCache == null)
				cache.memoryChainCache = new SvdDsfMemoryRangeChainCache(cache.session, cache.requestor, cache.chain.clone());
			else
				cache.memoryChainCache = instance.memoryChainCache;

			if (instance.prevMemoryChainCache == null)
				cache.prevMemoryChainCache = new SvdDsfMemoryRangeChainCache(cache.session, cache.requestor, cache.chain.clone());
			else
				cache.prevMemoryChainCache = instance.prevMemoryChainCache;

			if (instance.chainChangeListener == null)
				cache.chainChangeListener = cache.createChainChangeListener();
			else
				cache.chainChangeListener = instance.chainChangeListener;

			// The chain listener is attached only once every field is set.
			cache.installListeners();
			return cache;
		}
	}

	public static Builder builder() {
		return new Builder();
	}

	public static SvdDsfMemoryRegistersReadAlwaysCache build(DsfSession session, DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor, boolean alignRange) {
		return builder().session(session).requestor(requestor).alignRange(alignRange).build();
	}

	/**
	 * update takes chainLock and then updateLock, while getValue takes them one after the other
	 * and never nested.
	 */
	private final Object updateLock = new Object();
	private final Object chainLock = new Object();

	private final SvdDsfRegistersReadAlwaysListenerSupport listenerSupport = new SvdDsfRegistersReadAlwaysListenerSupport();

	/**
	 * Set by initialize and handed to each chain cache update. An update before initialize passes
	 * null.
	 */
	private IDMContext idmContext;
	private DsfSession session;
	private DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor;
	private SvdDsfMemoryRangeChain chain;
	private SvdDsfMemoryRangeChain.ChainChangeListener chainChangeListener;

	private SvdDsfMemoryRangeChainCache memoryChainCache;
	private SvdDsfMemoryRangeChainCache prevMemoryChainCache;
	private boolean alignRange;

	@Override
	public final void addListener(RegistersCacheListener listener) {
		listenerSupport.addListener(listener);
	}

	@Override
	public final void removeListener(RegistersCacheListener listener) {
		listenerSupport.removeListener(listener);
	}

	@Override
	public final void initialize(IDMContext idmContext) {
		this.idmContext = idmContext;
	}

	public SvdDsfMemoryRangeChain getMemoryChain() {
		return chain;
	}

	public SvdDsfMemoryRangeChainCache getMemoryCache() {
		return memoryChainCache;
	}

	public SvdDsfMemoryRangeChainCache getPrevMemoryCache() {
		return prevMemoryChainCache;
	}

	@Override
	public BigInteger getValue(SvdRegister r) {
		SvdDsfMemoryRange range = SvdDsfMemoryRanges.toRange(r, alignRange);
		synchronized (chainLock) {
			// An unknown range is added for later updates instead of being read now, so the first
			// call for a register returns null.
			if (!chain.contains(range)) {
				chain.add(range);
				return null;
			}
		}

		synchronized (updateLock) {
			// The value can still be null while the current cache has not stored that range's
			// bytes.
			return memoryChainCache.getValue(range);
		}
	}

	@Override
	public BigInteger getPrevValue(SvdRegister r) {
		synchronized (updateLock) {
			// Previous values come from the cache that the last update replaced, so they lag one
			// update behind.
			return prevMemoryChainCache.getValue(SvdDsfMemoryRanges.toRange(r, alignRange));
		}
	}

	@Override
	public void addRegisters(Collection<SvdRegister> registers) {
		synchronized (chainLock) {

			for (SvdRegister r : registers) {
				SvdDsfMemoryRange range = SvdDsfMemoryRanges.toRange(r, alignRange);
				if (!chain.contains(range)) {
					chain.add(range);
				}
			}
		}
	}

	@Override
	public void removeRegisters(Collection<SvdRegister> registers) {
		synchronized (chainLock) {
			for (SvdRegister r : registers) {
				SvdDsfMemoryRange range = SvdDsfMemoryRanges.toRange(r, alignRange);
				// Only ranges already in the chain are removed, so unknown registers are ignored.
				if (chain.contains(range))
					chain.remove(range);
			}
		}
	}

	@Override
	public void dispose() {
		// Detaches from the chain. The two chain caches are left as they are.
		chain.removeListener(chainChangeListener);
	}

	public void chainChanged(SvdDsfMemoryRangeChain.ChainChangeType t) {
		// Only additions invalidate the cache, and other change types fire nothing.
		if (t == SvdDsfMemoryRangeChain.ChainChangeType.ADD) {
			listenerSupport.fireCacheInvalidated();
		}
	}

	protected void installListeners() {
		chain.addListener(chainChangeListener);
	}

	protected SvdDsfMemoryRangeChain.ChainChangeListener createChainChangeListener() {
		return t -> chainChanged(t);
	}

	@Override
	public void update() {
		SvdDsfMemoryRangeChainCache cache;
		synchronized (chainLock) {
			synchronized (updateLock) {
				// A read still running on the current cache is cancelled before that cache becomes
				// the previous one.
				if (memoryChainCache.isUpdate()) {
					memoryChainCache.cancelUpdate();
				}
				prevMemoryChainCache = memoryChainCache;
				// The new cache works on a clone of the chain taken while both locks are held.
				memoryChainCache = new SvdDsfMemoryRangeChainCache(session, requestor, chain.clone());
				cache = memoryChainCache;
			}
		}

		// The read starts outside both locks, so getValue and chain edits are not blocked while it
		// is requested.
		cache.update(idmContext);
	}
}
