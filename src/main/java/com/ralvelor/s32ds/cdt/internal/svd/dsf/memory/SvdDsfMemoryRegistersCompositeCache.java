/*
 * Builds the register cache for memory-mapped registers. setValue first sends a write to the
 * target through a memory requestor and then records the value in the base cache. Reads are served
 * by a read-always cache and a read-once cache that share the same requestor and alignment
 * setting. build picks the requestor from the session's launch. By default it uses the GDB
 * requestor. When the launch configuration uses the system bus, it uses the command requestor,
 * aligns ranges and schedules an update after each write.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersCompositeCacheBase;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadAlwaysCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersReadOnceCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.cle.ide.debugger.svd.launch.SvdLaunchConfigurations;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.EnumSet;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.MemoryByte;

public class SvdDsfMemoryRegistersCompositeCache extends SvdDsfRegistersCompositeCacheBase {
	public static final EnumSet<SvdSourceType> SUPORTED_TYPES = EnumSet.of(SvdSourceType.SVD, SvdSourceType.ARM);

	public static class Builder extends
			SvdDsfRegistersCompositeCacheBase.Builder<SvdDsfMemoryRegistersCompositeCache.Builder, SvdDsfMemoryRegistersCompositeCache> {
		private Builder() {
			// The builder's own instance only collects settings. build copies the requestor and
			// alignRange into a fresh cache and leaves the rest to init.
			super(new SvdDsfMemoryRegistersCompositeCache());
		}

		public Builder requestor(DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor) {
			instance.requestor = requestor;
			return this;
		}

		public Builder alignRange(boolean alignAllowed) {
			instance.alignRange = alignAllowed;
			return this;
		}

		public SvdDsfMemoryRegistersCompositeCache build() {
			SvdDsfMemoryRegistersCompositeCache manager = new SvdDsfMemoryRegistersCompositeCache();

			// A requestor is required, so build fails before init or listener installation when
			// none was set.
			if (instance.requestor == null)
				throw new IllegalStateException("requestor is null");
			manager.requestor = instance.requestor;

			manager.alignRange = instance.alignRange;

			// Listeners are installed only after init has run on the new cache.
			init(manager);
			manager.installListeners();
			return manager;
		}
	}

	public static Builder builder() {
		return new Builder();
	}

	public static SvdDsfMemoryRegistersCompositeCache build(DsfSession session, SvdWatchModel model) {
		DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor = SvdDsfGdbMemoryRequestor.getInstance();

		boolean scheduleUpdateOnWrite = false;
		boolean alignRange = false;

		ILaunch launch = (ILaunch) session.getModelAdapter(ILaunch.class);
		// Without a launch, the defaults stay: the GDB requestor, unaligned ranges and no update
		// on write.
		if (launch == null) {
			SvdActivator.getInstance().logWarning("Cannot get launch for session " + session);
		} else if (SvdLaunchConfigurations.isUseSystemBus(launch.getLaunchConfiguration())) {
			requestor = SvdDsfCmdMemoryRequestor.getInstance();
			scheduleUpdateOnWrite = true;
			alignRange = true;
		}

		return builder().model(model)//
				.session(session)//
				.requestor(requestor)//
				.scheduleUpdateOnWrite(scheduleUpdateOnWrite)//
				.alignRange(alignRange)//
				.build();
	}

	private DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> requestor;
	/**
	 * When true, toRange uses the register's byte size as the range alignment instead of 1.
	 */
	private boolean alignRange = false;

	@Override
	public void setValue(SvdRegister r, BigInteger value) {
		// The write targets the same range that reads use. It is requested before super.setValue
		// records the value.
		DsfRequest<SvdDsfMemoryRange, BigInteger> writeRequest = DsfRequest.writeRequest(session, idmContext,
				SvdDsfMemoryRanges.toRange(r, alignRange), value);
		requestor.requestWrite(writeRequest);
		super.setValue(r, value);
	}

	@Override
	protected SvdDsfRegistersReadAlwaysCache createReadAlwaysCache() {
		// Both child caches get the requestor and alignment chosen here, so reads and writes
		// address the same ranges.
		return SvdDsfMemoryRegistersReadAlwaysCache.build(session, requestor, alignRange);
	}

	@Override
	protected SvdDsfRegistersReadOnceCache createReadOnceCache() {
		return new SvdDsfMemoryRegistersReadOnceCache(session, requestor, alignRange);
	}
}
