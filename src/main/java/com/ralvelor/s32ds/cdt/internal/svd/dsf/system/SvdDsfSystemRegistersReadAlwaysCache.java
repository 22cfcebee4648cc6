/*
 * Keyed register cache that re-reads every register it knows on each update. A register becomes
 * known the first time getValue asks for it: the register is stored with a null value, listeners
 * are told the cache is invalid, and null is returned until a later update fills it. initialize
 * must be called first, because update reads with the stored context. The key set is copied under
 * updateLock, so concurrent additions do not disturb an update in progress.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.system;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersMapBaseCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysListenerSupport;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfSystemRegistersReadAlwaysCache
		extends SvdDsfRegistersMapBaseCache<SvdRegister, BigInteger, BigInteger>
		implements SvdDsfRegistersReadAlwaysCache {

	private final SvdDsfRegistersReadAlwaysListenerSupport listenerSupport = new SvdDsfRegistersReadAlwaysListenerSupport();

	/**
	 * Set only by initialize. update passes it unchanged, so it is null until initialize runs.
	 */
	private IDMContext idmContext;

	public SvdDsfSystemRegistersReadAlwaysCache(DsfSession session, DsfRequestor<SvdRegister, BigInteger, BigInteger> requestor) {
		super(session, requestor);
	}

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

	public static SvdDsfSystemRegistersReadAlwaysCache build(DsfSession session, SvdDsfSystemRegistersRequestor requestor) {
		return new SvdDsfSystemRegistersReadAlwaysCache(session, requestor);
	}

	@Override
	public void update() {
		SvdTrace.trace("update()");
		// A pending update is cancelled so that only the newest pass runs over the register set.
		if(isUpdate()) {
			SvdTrace.trace("update() -> cancelUpdate");
			cancelUpdate();
		}
		Collection<SvdRegister> toUpdate;
		synchronized (updateLock) {
			// Copied under the lock, so registers that getValue adds during the update are picked
			// up by the next pass, not this one.
			toUpdate = new HashSet<>(values.keySet());
		}
		SvdTrace.trace("update() -> update");
		update(idmContext, toUpdate);
	}

	@Override
	protected SvdRegister convert(SvdRegister r) {
		return r;
	}

	@Override
	protected BigInteger extract(BigInteger result) {
		return result;
	}

	@Override
	public BigInteger getValue(SvdRegister r) {
		synchronized (updateLock) {
			// Only a register that already has an entry takes the inherited lookup, which may
			// still give null if it has not been read yet.
			if(values.containsKey(convert(r))) {
				return super.getValue(r);
			}
		}
		// Runs outside the lock. An unknown register is inserted with a null value, and the
		// invalidation event asks listeners to trigger an update that will read it.
		add(r, null);
		return null;
	}

	@Override
	protected void add(SvdRegister range, BigInteger value) {
		super.add(range, value);
		// Fired on every add, including the null placeholders from getValue.
		listenerSupport.fireCacheInvalidated();
	}
}
