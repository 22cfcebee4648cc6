/*
 * Defines the callback contract for cache notifications, where each event pairs a DSF session with
 * one of three kinds: a cache update started, an update ended, or the cached contents changed.
 */
package com.ralvelor.s32ds.cdt.svd.dsf;

import org.eclipse.cdt.dsf.service.DsfSession;

public interface SvdDsfSessionCacheListener {

    enum CacheEventType {
        UPDATE_START,
        UPDATE_END,
        CACHE_CHANGED;
    }

    class CacheEvent {
        public final DsfSession session;
        public final CacheEventType type;

        public CacheEvent(final DsfSession session, final CacheEventType type) {
            super();
            this.session = session;
            this.type = type;
        }
    }

    void cacheChanged(final CacheEvent event);

}
