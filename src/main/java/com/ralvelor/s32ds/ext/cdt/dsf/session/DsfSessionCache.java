/*
 * Keeps one value per session id in a map guarded by its own lock. computeIfAbsent creates the
 * value on first use, but only while the session is active. A session-ended listener registered in
 * the constructor removes the value and then disposes it outside the lock.
 */
package com.ralvelor.s32ds.ext.cdt.dsf.session;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.dsf.service.DsfSession;

/**
 * One value per active DSF session, created on demand from a source and disposed when the session ends.
 *
 * @param <S> source type
 * @param <T> value type
 */
public abstract class DsfSessionCache<S, T> {

	private final Map<String, T> values = new HashMap<>();

	protected DsfSessionCache() {
		DsfSession.addSessionEndedListener(this::sessionEnded);
	}

	protected abstract T create(DsfSession session, S source);

	protected void dispose(DsfSession session, T value) {
	}

	public T computeIfAbsent(DsfSession session, S source) throws DsfSessionInactiveException {
		synchronized (values) {
			// An inactive session gets no value, and any value still stored for it is dropped so
			// it is not handed out again.
			if (!session.isActive()) {
				values.remove(session.getId());
				throw new DsfSessionInactiveException(session.getId());
			}
			// create runs while the lock is held, so it must not call back into this cache.
			return values.computeIfAbsent(session.getId(), id -> create(session, source));
		}
	}

	public T get(DsfSession session) {
		synchronized (values) {
			return values.get(session.getId());
		}
	}

	public Collection<T> values() {
		synchronized (values) {
			// A copy, so callers can iterate over it while sessions end.
			return new ArrayList<>(values.values());
		}
	}

	private void sessionEnded(DsfSession session) {
		T value;
		synchronized (values) {
			value = values.remove(session.getId());
		}
		if (value != null) {
			dispose(session, value);
		}
	}
}
