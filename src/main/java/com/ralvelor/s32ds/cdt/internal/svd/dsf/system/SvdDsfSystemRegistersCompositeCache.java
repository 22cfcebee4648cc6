/*
 * Composite register cache for the SYS, CSR and CSR_SIM source types. It creates a read-always
 * cache and a read-once cache that share one requestor. Writes go through that requestor before
 * the inherited value handling runs. The builder requires a requestor, and build() installs
 * listeners only after the inherited init has run on the new object.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.system;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersCompositeCacheBase;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadOnceCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;

import java.math.BigInteger;
import java.util.EnumSet;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfSystemRegistersCompositeCache extends SvdDsfRegistersCompositeCacheBase{

	public static final EnumSet<SvdSourceType> SUPORTED_TYPES = EnumSet.of(
			SvdSourceType.SYS, SvdSourceType.CSR, SvdSourceType.CSR_SIM);

	/**
	 * Shared with both sub-caches created below, so reads and writes use the same command format.
	 */
	private SvdDsfSystemRegistersRequestor requestor;

	public static class Builder extends SvdDsfRegistersCompositeCacheBase.Builder<Builder, SvdDsfSystemRegistersCompositeCache>{

		private Builder() {
			super(new SvdDsfSystemRegistersCompositeCache());
		}

		public Builder requestor(SvdDsfSystemRegistersRequestor requestor) {
			instance.requestor = requestor;
			return this;
		}

		@Override
		public SvdDsfSystemRegistersCompositeCache build() {
			// The builder's own instance only collects settings. A separate object is returned, so
			// only the requestor is copied here by hand, and the rest goes to init.
			SvdDsfSystemRegistersCompositeCache manager = new SvdDsfSystemRegistersCompositeCache();
			// Fails early, because both sub-caches and setValue dereference the requestor.
			if(instance.requestor == null) {
				throw new IllegalStateException("requestor is null");
			}
			manager.requestor = instance.requestor;
			init(manager);
			manager.installListeners();
			return manager;
		}
	}

	public static Builder builder() {
		return new Builder();
	}

	public static SvdDsfSystemRegistersCompositeCache build(DsfSession session, SvdWatchModel model){
		// Uses the shared requestor instance and asks for an update after every write.
		return builder().model(model).session(session).requestor(SvdDsfSystemRegistersRequestor.getInstance()).scheduleUpdateOnWrite(true).build();
	}
	
	@Override
	public void setValue(SvdRegister r, BigInteger value) {
		DsfRequest<SvdRegister, BigInteger> writeRequest = DsfRequest.writeRequest(session, idmContext, r, value);
		// The write request is issued before the inherited setValue runs, so the target command is
		// sent first.
		requestor.requestWrite(writeRequest);
		super.setValue(r, value);
	}
	
	@Override
	protected SvdDsfRegistersReadAlwaysCache createReadAlwaysCache() {
		return SvdDsfSystemRegistersReadAlwaysCache.build(session, requestor);
	}

	@Override
	protected SvdDsfRegistersReadOnceCache createReadOnceCache() {
		return new SvdDsfSystemRegistersReadOnceCache(session, requestor);
	}
}
