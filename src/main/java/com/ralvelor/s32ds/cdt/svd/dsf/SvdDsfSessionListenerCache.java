/*
 * Keeps one event listener per DSF session, created when first requested. The session cache's
 * dispose hook releases a session's listener, and the owner can release all remaining listeners at
 * once.
 */
package com.ralvelor.s32ds.cdt.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfEventListener;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionCache;

import java.util.Collection;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfSessionListenerCache {

    private final DsfSessionCache<DsfSession, SvdDsfEventListener> cache = new DsfSessionCache<DsfSession, SvdDsfEventListener>() {

        @Override
        protected SvdDsfEventListener create(DsfSession session, DsfSession source) {
            return new SvdDsfEventListener(session);
        }

        @Override
        protected void dispose(DsfSession session, SvdDsfEventListener listener) {
            listener.dispose();
        }
    };

    public SvdDsfSessionListenerCache() {
        super();
    }

    public void addListener(DsfSession session) {
        try {
            // The session serves as both key and source. An inactive session gets no listener, and
            // the call returns quietly.
            cache.computeIfAbsent(session, session);
        } catch (DsfSessionInactiveException e) {
            // Ignore
        }
    }

    /**
     * Disposes every listener currently held, but does not remove the cache entries themselves.
     */
    public void dispose() {
        final Collection<SvdDsfEventListener> values = cache.values();
        for (SvdDsfEventListener listener : values) {
            listener.dispose();
        }
    }
}
