/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.BundleContext;

/**
 * Finds the services of one session. The stand-in keeps the services in its own table, filled by
 * {@link #registerService}, where DSF registers them in the OSGi service registry under the session's id.
 */
public class DsfServicesTracker {
	private static final Map<String, Map<Class<?>, Object>> SERVICES = new ConcurrentHashMap<>();

	private final String sessionId;

	public DsfServicesTracker(BundleContext bundleContext, String sessionId) {
		this.sessionId = sessionId;
	}

	/** Stand-in only: registers a session's service under the given type. */
	public static void registerService(String sessionId, Class<?> type, Object service) {
		SERVICES.computeIfAbsent(sessionId, k -> new ConcurrentHashMap<>()).put(type, service);
	}

	public <V> V getService(Class<V> serviceClass) {
		Map<Class<?>, Object> services = SERVICES.getOrDefault(sessionId, Map.of());
		return serviceClass.cast(services.get(serviceClass));
	}

	public void dispose() {
	}
}
