/*
 * Keeps one map per debug session, from watch model UID to that model's register session cache.
 * Each cache is created lazily on first request. All caches in a session's map are disposed when
 * that session's entry is disposed.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionCache;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfSessionModelsAndRegistersCache
		extends DsfSessionCache<Void, Map<String, SvdDsfRegistersSessionCache>> {

	@Override
	protected Map<String, SvdDsfRegistersSessionCache> create(DsfSession session, Void param) {
		return new HashMap<>();
	}
	
	public SvdDsfRegistersSessionCache computeIfAbsent(DsfSession session, SvdWatchModel model,
			Consumer<SvdDsfRegistersSessionCache> postCreationConsumer) throws DsfSessionInactiveException {
		// The outer call gets or creates this session's map; its parameter is Void, so null is
		// passed. The consumer runs only when a cache is newly created for the UID, before the
		// cache is stored; an existing UID returns the stored cache untouched.
		return computeIfAbsent(session, null).computeIfAbsent(model.getUID(),
				k -> {
					SvdDsfRegistersSessionCache cache = new SvdDsfRegistersSessionCache(session,	model);
					postCreationConsumer.accept(cache);
					return cache;
				});
	}

	@Override
	protected void dispose(DsfSession session, Map<String, SvdDsfRegistersSessionCache> map) {
		// Disposes each cache of the session; the map itself is not cleared here.
		map.values().stream().forEach(t -> t.dispose());
	}
}
