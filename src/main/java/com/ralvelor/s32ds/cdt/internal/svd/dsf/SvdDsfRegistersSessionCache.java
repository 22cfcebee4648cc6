/*
 * Wraps one composite register cache for a debug session and watch model. The cache comes from the
 * first builder whose supported types include the model's type; if none matches, a no-op cache is
 * used. Access rules are applied before each call is passed on. Write-only and write-once
 * registers are never added or read and return null. Read-only registers are never written.
 * Write-once registers accept one write per address for as long as this object lives.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.memory.SvdDsfMemoryRegistersCompositeCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.system.SvdDsfSystemRegistersCompositeCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfRegistersSessionCache {
	/**
	 * Shared fallback with no state, used when no builder supports the model type; every read
	 * returns null and every write is dropped.
	 */
	private static final DummyCache DUMMY_CACHE = new DummyCache();
	private static final SvdDsfRegistersCompositeCacheBuilder[] BUILDERS = {
			new SvdDsfRegistersCompositeCacheBuilder(SvdDsfMemoryRegistersCompositeCache.SUPORTED_TYPES, (s, m) -> SvdDsfMemoryRegistersCompositeCache.build(s, m)),
			new SvdDsfRegistersCompositeCacheBuilder(SvdDsfSystemRegistersCompositeCache.SUPORTED_TYPES, (s, m) -> SvdDsfSystemRegistersCompositeCache.build(s, m))
	};
	/**
	 * Addresses of write-once registers that have already been written. Because it is keyed by
	 * address, two register objects at the same address share one limit. Entries are only ever
	 * added.
	 */
	private final Set<IAddress> wasWrittenSet = new HashSet<>();
	private final SvdDsfRegistersCompositeCache cache;

	public SvdDsfRegistersSessionCache(DsfSession session,
			SvdWatchModel model, SvdDsfRegistersCompositeCacheBuilder... builders) {
		// Builders are tried in array order, so when two support the same type the earlier one
		// wins; an empty array falls through to the dummy cache.
		cache = Arrays.stream(builders)
				.filter(b -> b.getSupportedTypes().contains(model.getType()))
				.findFirst()
				.map(b -> b.build(session, model))
				.orElse(DUMMY_CACHE);
	}

	public SvdDsfRegistersSessionCache(DsfSession session,
			SvdWatchModel model) {
		this(session, model, BUILDERS);
	}

	/**
	 * For example, a WRITE_ONCE register may be written while its address is absent from
	 * wasWrittenSet; once setValue records that address, this returns false for it.
	 */
	public boolean canWrite(SvdRegister r) {
		AccessType accessType = r.getAccessType();
		switch (accessType) {
		case READ_ONLY:
			return false;
		case WRITE_ONCE:
		case READ_WRITE_ONCE:
			return !wasWrittenSet.contains(r.getAddress());
		default:
			return true;
		}
	}
	
	public static boolean canRead(SvdRegister r) {
		AccessType accessType = r.getAccessType();
		switch (accessType) {
		case WRITE_ONLY:
		case WRITE_ONCE:
			return false;
		default:
			return true;
		}
	}

	public void setValue(SvdRegister r, BigInteger value) {
		SvdTrace.trace("set value for register {}:{} ", r.getName(), r.getAddress());
		// The address is recorded before the write is passed on, so a write-once register counts
		// as written even if the underlying setValue throws.
		if (!canWrite(r)) return;
		AccessType accessType = r.getAccessType();
		switch (accessType) {
		case WRITE_ONCE:
		case READ_WRITE_ONCE:
			wasWrittenSet.add(r.getAddress());
			break;
		default:
			break;
		}
		cache.setValue(r, value);
	}

	public BigInteger getValue(SvdRegister r) {
		SvdTrace.trace("get value for register {}:{} ", r.getName(), r.getAddress());
		// These registers are answered with null without reaching the cache, because addRegisters
		// filtered them out and the cache never holds them.
		switch (r.getAccessType()) {
		case WRITE_ONLY:
		case WRITE_ONCE:
			return null;
		default:
			return cache.getValue(r);
		}
	}
	
	public BigInteger getPrevValue(SvdRegister r) {
		switch (r.getAccessType()) {
		case WRITE_ONLY:
		case WRITE_ONCE:
			return null;
		default:
			return cache.getPrevValue(r);
		}
	}
	
	public void removeRegisters(Collection<SvdRegister> registers) {
		cache.removeRegisters(registers);
	}
	
	public void addRegisters(Collection<SvdRegister> registers) {
		// Unreadable registers are kept out of the cache here. removeRegisters has no such filter
		// and passes every given register through.
		registers = registers.stream().filter(SvdDsfRegistersSessionCache::canRead).collect(Collectors.toList());
		cache.addRegisters(registers);
	}
	
	public void updateValues() {
		SvdTrace.trace("update values");
		cache.update();
	}

	public void initialize(IDMContext idmContext) {
		cache.initialize(idmContext);
	}

	public void dispose() {
		cache.dispose();
	}

	/**
	 * Every operation is a no-op, so the wrapper never needs a null check on its cache.
	 */
	private static class DummyCache implements SvdDsfRegistersCompositeCache {
		@Override
		public void initialize(IDMContext idmContext) {
		}
		@Override
		public void setValue(SvdRegister r, BigInteger value) {
		}
		@Override
		public BigInteger getValue(SvdRegister r) {
			return null;
		}
		@Override
		public void update() {
		}
		@Override
		public BigInteger getPrevValue(SvdRegister r) {
			return null;
		}
		@Override
		public void addRegisters(Collection<SvdRegister> registers) {
		}
		@Override
		public void removeRegisters(Collection<SvdRegister> registers) {
		}
		@Override
		public void dispose() {
		}
	}
	
}
