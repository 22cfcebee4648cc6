/*
 * A process-wide singleton that sends register reads, writes and watch-list changes to a register
 * cache kept per session and per watch model, and broadcasts cache events to listeners. Each
 * register call first looks up the register's watch model, then gets that session and model's
 * cache, which an initializer binds to the supplied context. An inactive session makes reads
 * return null or false and makes writes and watch changes do nothing. Each fire method builds one
 * event and delivers it synchronously, on the caller's thread, to the listeners present when
 * iteration starts.
 */
package com.ralvelor.s32ds.cdt.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersSessionCache;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfSessionModelsAndRegistersCache;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionCacheListener.CacheEvent;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionCacheListener.CacheEventType;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModels;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.ListenerList;

public class SvdDsfSessionCacheManager {

    public static final Object UPDATE_JOB_FAMILY = new Object();

    private static final SvdDsfSessionCacheManager INSTANCE = new SvdDsfSessionCacheManager();

    /**
     * Eclipse ListenerList ignores a listener that is already registered, so each listener gets
     * one call per fired event.
     */
    private final ListenerList<SvdDsfSessionCacheListener> listeners = new ListenerList<>();
    private final SvdDsfSessionModelsAndRegistersCache cache = new SvdDsfSessionModelsAndRegistersCache();

    /**
     * Resolves the cache for this session and model through a lambda that initializes it with
     * idmContext. The inactive-session exception propagates to the callers, and every caller here
     * catches it.
     */
    private SvdDsfRegistersSessionCache computeIfAbsent(DsfSession session, IDMContext idmContext, SvdWatchModel model)
            throws DsfSessionInactiveException {
        return cache.computeIfAbsent(session, model, (p) -> p.initialize(idmContext));
    }

    public static SvdDsfSessionCacheManager getInstance() {
        return INSTANCE;
    }

    public void addCacheListener(final SvdDsfSessionCacheListener listener) {
        listeners.add(listener);
    }

    public void removeCacheListener(final SvdDsfSessionCacheListener listener) {
        listeners.remove(listener);
    }

    public void fireCacheChanged(DsfSession session) {
        final CacheEvent event = new SvdDsfSessionCacheListener.CacheEvent(session, CacheEventType.CACHE_CHANGED);
        for (SvdDsfSessionCacheListener listener : listeners) {
            listener.cacheChanged(event);
        }
    }

    public void fireUpdateStart(DsfSession session) {
        final CacheEvent event = new SvdDsfSessionCacheListener.CacheEvent(session, CacheEventType.UPDATE_START);
        for (SvdDsfSessionCacheListener listener : listeners) {
            listener.cacheChanged(event);
        }
    }

    public void fireUpdateEnd(DsfSession session) {
        final CacheEvent event = new SvdDsfSessionCacheListener.CacheEvent(session, CacheEventType.UPDATE_END);
        for (SvdDsfSessionCacheListener listener : listeners) {
            listener.cacheChanged(event);
        }
    }

    /**
     * An inactive session is reported as not writable instead of raising an exception.
     */
    public boolean canWrite(DsfSession session, IDMContext idmContext, SvdRegister r) {
        try {
            return computeIfAbsent(session, idmContext, SvdWatchModels.getModel(r)).canWrite(r);
        } catch (DsfSessionInactiveException e) {
            return false;
        }
    }

    public void setValue(DsfSession session, IDMContext idmContext, SvdRegister r, BigInteger value) {
        try {
            computeIfAbsent(session, idmContext, SvdWatchModels.getModel(r)).setValue(r, value);
        } catch (DsfSessionInactiveException e) {
            // Ignore
        }
    }

    /**
     * A null result means no value could be obtained, which covers an inactive session.
     */
    public BigInteger getValue(DsfSession session, IDMContext idmContext, SvdRegister r) {
        SvdTrace.trace("get value for session({}) {}:{}", session.getId(), r.getName(), r.getAddress());
        try {
            return computeIfAbsent(session, idmContext, SvdWatchModels.getModel(r)).getValue(r);
        } catch (DsfSessionInactiveException e) {
            return null;
        }
    }

    /**
     * Returns the value recorded before the latest refresh, as kept by the model cache. Like
     * getValue, it yields null for an inactive session.
     */
    public BigInteger getPrevValue(DsfSession session, IDMContext idmContext, SvdRegister r) {
        try {
            return computeIfAbsent(session, idmContext, SvdWatchModels.getModel(r)).getPrevValue(r);
        } catch (DsfSessionInactiveException e) {
            return null;
        }
    }

    /**
     * Refreshes only caches that already exist for the session and never creates one. The
     * idmContext argument is not used, and a session with no cache entry returns at once.
     */
    public void updateValues(DsfSession session, final IDMContext idmContext) {
        SvdTrace.trace("updateValues session({})", session);
        Map<String, SvdDsfRegistersSessionCache> map = cache.get(session);
        if (map == null) {
            return;
        }

        map.values().stream().forEach((v) -> {
            v.updateValues();
        });
    }

    /**
     * The registers are grouped by watch model, and each group goes to its model's cache, which is
     * resolved through computeIfAbsent first. A group whose session is inactive is dropped
     * silently while the remaining groups continue.
     */
    public void addRegisters(DsfSession session, IDMContext idmContext, Collection<SvdRegister> registers) {
        SvdWatchModels.forEachModel(registers, (m, r) -> {
            try {
                computeIfAbsent(session, idmContext, m).addRegisters(r);
            } catch (DsfSessionInactiveException e) {
                // Ignore
            }
        });

    }

    /**
     * Like addRegisters, this resolves each model's cache through computeIfAbsent before removing,
     * so an absent cache is created and initialized first.
     */
    public void removeRegisters(DsfSession session, IDMContext idmContext, Collection<SvdRegister> registers) {
        SvdWatchModels.forEachModel(registers, (m, r) -> {
            try {
                computeIfAbsent(session, idmContext, m).removeRegisters(r);
            } catch (DsfSessionInactiveException e) {
                // Ignore
            }
        });
    }

}
