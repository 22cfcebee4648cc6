/*
 * Holds the watch contexts of one watch model's registers, creating default contexts on first
 * access. Read requests and read policy changes go out as context events. Policy changes also fire
 * a CHANGE model event through the cache manager, so model listeners refresh too.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdWatchModelContextManager extends SvdWatchContextManager { 
	
	private final Map<SvdRegister, SvdWatchContext> contexts = new HashMap<>();
	private final SvdWatchModelCacheManager cacheManager;
	private final SvdWatchModel model;
	
	public SvdWatchModelContextManager(SvdWatchModel model, SvdWatchModelCacheManager cacheManager) {
		this.model = model;
		this.cacheManager = cacheManager;
	}

	@Override
	public SvdWatchContext getContext(SvdRegister register) {
		// Uses an identity check, so a register from a device model or another watch model is
		// rejected.
		if (model != register.getModel()) {
			throw new IllegalStateException("Register belongs to another model");
		}
		// The default context is stored on first access, so later policy changes alter this stored
		// instance.
		return contexts.computeIfAbsent(register, r -> SvdWatchContext.builder().build(register));
	}
	
	@Override
	public void sendReadRequest(DsfSession session, Collection<SvdRegister> registers) {
		// Only READ_ON_DEMAND registers are requested, and the event is fired even when none are
		// left.
		registers = registers.stream().filter(r -> getContext(r).getReadPolicy().getType() == SvdWatchReadPolicyType.READ_ON_DEMAND).collect(Collectors.toList());
		fireContextChanged(new SvdWatchContextChangeEvent(session, model, SvdWatchContextChangeEvent.ContextChangeType.READ_REQUEST, registers));
	}

	@Override
	public void setReadPolicyType(DsfSession session, SvdWatchReadPolicyType policyType, Collection<SvdRegister> registers) {
		// Drops registers whose policy is locked or already has the requested type; if none
		// remain, no event is fired.
		registers = registers.stream()
				.filter(r -> getContext(r).getReadPolicy().isAllowedToChangeReadPolicy())
				.filter(r -> getContext(r).getReadPolicy().getType() != policyType)
				.collect(Collectors.toList());
		
		if (registers.size() == 0) {
			return;
		}
		
		registers.stream().forEach(r -> getContext(r).getReadPolicy().setType(policyType));
		
		// READ_ALWAYS maps to SET_READ_ALWAYS, and any other type, including READ_NEWER, maps to
		// SET_READ_ON_DEMAND.
		SvdWatchContextChangeEvent.ContextChangeType type = (policyType == SvdWatchReadPolicyType.READ_ALWAYS) ? SvdWatchContextChangeEvent.ContextChangeType.SET_READ_ALWAYS : SvdWatchContextChangeEvent.ContextChangeType.SET_READ_ON_DEMAND;
		fireContextChanged(new SvdWatchContextChangeEvent(session, model, type, registers));
		cacheManager.fireModelChanged(new SvdWatchModelChangeEvent(model, SvdWatchModelChangeEvent.CHANGE, registers));
	}

	@Override
	public void setContext(SvdRegister register, SvdWatchContext context) {
		// Only the read policy is taken from the given context, and a register whose default
		// policy is locked keeps that default. Unlike getContext, this method does not check which
		// model the register belongs to.
		SvdWatchContext defaultContext = SvdWatchContext.builder().build(register);
		SvdWatchContext.Builder builder = SvdWatchContext.builder();
		
		if (defaultContext.getReadPolicy().isAllowedToChangeReadPolicy()) {
			builder.readPolicy(context.getReadPolicy());
		} else {
			builder.readPolicy(defaultContext.getReadPolicy());
		}
		
		contexts.put(register, builder.build());
	}
	
}
