/*
 * Keeps one watch model per device UID, shared by all debug sessions, and counts the sessions that
 * use it. computeIfAbsent builds the holder on first request under a lock on the shared map. It
 * then records the UID in that session's own map and increments the count only on the session's
 * first request for that UID. When the session cache disposes a session's map, each holder it
 * recorded is decremented and dropped once its count reaches zero.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdWatchModelHolderCache {
	private final Map<String, SvdWatchModelHolder> modelsHolderMap = new HashMap<>();
	private final DsfSessionCache<Void, Map<String, SvdWatchModelHolder>> cache = new DsfSessionCache<Void, Map<String, SvdWatchModelHolder>>() {
		@Override
		protected Map<String, SvdWatchModelHolder> create(DsfSession session, Void source) {
			return new HashMap<>();
		}

		@Override
		protected void dispose(DsfSession session, Map<String, SvdWatchModelHolder> map) {
			for(Map.Entry<String, SvdWatchModelHolder> entry: map.entrySet()) {
				// Example: two sessions use one UID, so the count is 2. The first disposal leaves
				// 1, and the second reaches 0 and removes the entry.
				if(entry.getValue().decrement() == 0) {
					synchronized (modelsHolderMap) {
						modelsHolderMap.remove(entry.getKey());
					}
				}
			}		}
	};
	private final Function<SvdDeviceModel, SvdWatchModel> createFunction;

	public SvdWatchModelHolderCache(Function<SvdDeviceModel, SvdWatchModel> createFunction) {
		this.createFunction = createFunction;
	}

	public SvdWatchModelHolder get(String UID) {
		synchronized (modelsHolderMap) {
			return modelsHolderMap.get(UID);
		}
	}

	public SvdWatchModelHolder computeIfAbsent(DsfSession session, SvdDeviceModel source) throws DsfSessionInactiveException {
		synchronized (modelsHolderMap) {
			String uid = source.getUID();
			// Creation runs inside the lock, so concurrent requests for one UID share one model. A
			// null result throws and stores nothing.
			SvdWatchModelHolder holder = modelsHolderMap.computeIfAbsent(uid, (id) -> {
				SvdWatchModel model = createFunction.apply(source);
				if(model == null)
					throw new IllegalStateException("Created object is null");
				
				return new SvdWatchModelHolder(model, source);
			});
			
			// increment counter for given UID for given session
			cache.computeIfAbsent(session, null).computeIfAbsent(uid, (key) -> holder.increment());
			return holder;
		}
	}

	public Collection<SvdWatchModelHolder> values() {
		synchronized (modelsHolderMap) {
			return new ArrayList<>(modelsHolderMap.values());
		}
	}
}
