/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.service;

import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.cdt.dsf.concurrent.DsfExecutor;
import org.osgi.framework.Filter;

/**
 * A debug session: its executor, its model adapters, and the service events it hands to the
 * {@link DsfServiceEventHandler} methods of its listeners.
 */
public class DsfSession {

	public interface SessionEndedListener {
		void sessionEnded(DsfSession session);
	}

	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private static final List<SessionEndedListener> ENDED_LISTENERS = new CopyOnWriteArrayList<>();

	private final String id;
	private final DsfExecutor executor;
	private final List<Object> listeners = new CopyOnWriteArrayList<>();
	private final Map<Class<?>, Object> adapters = new ConcurrentHashMap<>();
	private volatile boolean active = true;

	private DsfSession(DsfExecutor executor, String id) {
		this.executor = executor;
		this.id = id;
	}

	/**
	 * This stub ignores ownerId, unlike DSF, which keeps it as the session's owner.
	 */
	public static DsfSession startSession(DsfExecutor executor, String ownerId) {
		return new DsfSession(executor, String.valueOf(NEXT_ID.getAndIncrement()));
	}

	public static void endSession(DsfSession session) {
		session.active = false;
		for (SessionEndedListener listener : ENDED_LISTENERS) {
			listener.sessionEnded(session);
		}
	}

	public static void addSessionEndedListener(SessionEndedListener listener) {
		ENDED_LISTENERS.add(listener);
	}

	public String getId() {
		return id;
	}

	public boolean isActive() {
		return active;
	}

	public DsfExecutor getExecutor() {
		return executor;
	}

	/**
	 * This stub ignores the filter, so every listener gets every event, unlike DSF, which delivers
	 * an event only to listeners whose filter matches the service properties.
	 */
	public void addServiceEventListener(Object listener, Filter filter) {
		listeners.add(listener);
	}

	public void removeServiceEventListener(Object listener) {
		listeners.remove(listener);
	}

	/** Hands the event, on the executor, to each listener method whose argument type the event has. */
	public void dispatchEvent(Object event, Dictionary<String, ?> serviceProperties) {
		executor.execute(() -> {
			for (Object listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(DsfServiceEventHandler.class) && method.getParameterCount() == 1
							&& method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					}
				}
			}
		});
	}

	public void registerModelAdapter(Class<?> adapterType, Object adapter) {
		adapters.put(adapterType, adapter);
	}

	public Object getModelAdapter(Class<?> adapterType) {
		return adapters.get(adapterType);
	}

	@Override
	public String toString() {
		return "DsfSession " + id; //$NON-NLS-1$
	}
}
