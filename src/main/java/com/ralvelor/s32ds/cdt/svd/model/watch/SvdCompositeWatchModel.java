/*
 * A model made from several watch models, with a context manager that forwards each call to the
 * managers of the member models.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdCompositeModel;

import java.util.Collection;

public class SvdCompositeWatchModel extends SvdCompositeModel<SvdWatchModel> {
    private final SvdWatchContextManager contextManager;
    
    public SvdCompositeWatchModel(Collection<SvdWatchModel> models) {
        super(SvdWatchModel.class, models);
        // The manager keeps a reference to this composite and reads its member models whenever it
        // is called.
        contextManager = new SvdCompositeWatchModelContextManager(this);
    }

    public SvdWatchContextManager getContextManager() {
        return contextManager;
    }

    
}
