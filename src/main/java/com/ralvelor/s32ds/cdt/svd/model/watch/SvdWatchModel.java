/*
 * A concrete watch model that uses the default peripheral-group children. Each instance builds its
 * own context manager, tied to this model and to the cache manager passed in.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdModelBase;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

public class SvdWatchModel extends SvdModelBase {
    private final SvdWatchContextManager contextManager;

    public SvdWatchModel(SvdWatchModelCacheManager cacheManager, String UID, SvdSourceType type) {
        super(UID, type);
        contextManager = new SvdWatchModelContextManager(this, cacheManager);
    }

    public SvdWatchContextManager getContextManager() {
        return contextManager;
    }
}
