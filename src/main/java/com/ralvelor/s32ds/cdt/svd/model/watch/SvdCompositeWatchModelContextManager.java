/*
 * A context manager for a composite model that holds no watch state of its own. Adding or removing
 * a listener is repeated on each member model's manager. Single-register lookups and updates go to
 * the manager of the register's own model. Bulk read and policy requests are split by model, so
 * each member manager receives only its own registers.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Collection;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdCompositeWatchModelContextManager extends SvdWatchContextManager {
    private final SvdCompositeWatchModel model;
    
    public SvdCompositeWatchModelContextManager(SvdCompositeWatchModel model) {
        this.model = model;
    }

    @Override
    public void addListener(SvdWatchContextChangeListener listener) {
        // Registers the listener with every member, so it receives events fired by any of them.
        model.getModels().stream().forEach(m -> m.getContextManager().addListener(listener));
    }

    @Override
    public void removeListener(SvdWatchContextChangeListener listener) {
        model.getModels().stream().forEach(m -> m.getContextManager().removeListener(listener));
    }
    
    @Override
    public SvdWatchContext getContext(SvdRegister register) {
        // The context comes from the manager of the model that owns the register.
        return SvdWatchModels.getModel(register).getContextManager().getContext(register);
    }

    @Override
    public void sendReadRequest(DsfSession session, Collection<SvdRegister> registers) {
        // Sends one call per distinct model, each carrying that model's registers, in no specified
        // order.
        SvdWatchModels.forEachModel(registers, (m, r) -> m.getContextManager().sendReadRequest(session, r));
    }
    
    @Override
    public void setReadPolicyType(DsfSession session, SvdWatchReadPolicyType policyType, Collection<SvdRegister> registers) {
        SvdWatchModels.forEachModel(registers, (m, r) -> m.getContextManager().setReadPolicyType(session, policyType, r));
    }

    @Override
    public void setContext(SvdRegister register, SvdWatchContext context) {
        SvdWatchModels.getModel(register).getContextManager().setContext(register, context);
    }

}
