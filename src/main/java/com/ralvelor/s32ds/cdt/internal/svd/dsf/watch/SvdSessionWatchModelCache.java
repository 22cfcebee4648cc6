/*
 * Hands out watch models that debug sessions share, by unwrapping the holders of an inner holder
 * cache. values returns a new list of every watch model held at the time of the call.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdSessionWatchModelCache {
	private final SvdWatchModelHolderCache cache;
	
	public SvdSessionWatchModelCache(Function<SvdDeviceModel, SvdWatchModel> createFunction) {
		cache = new SvdWatchModelHolderCache(createFunction);
	}

	public SvdWatchModel computeIfAbsent(DsfSession session, SvdDeviceModel model) throws DsfSessionInactiveException {
		// A new pair of session and device model also registers that session as one more user of
		// the shared model.
		return cache.computeIfAbsent(session, model).watchModel;
	}

	public Collection<SvdWatchModel> values() {
		return cache.values().stream()
				.map(v -> v.watchModel)
				.collect(Collectors.toList());
	}
}
