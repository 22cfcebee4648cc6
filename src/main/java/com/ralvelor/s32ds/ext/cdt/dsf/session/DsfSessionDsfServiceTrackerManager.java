/*
 * Shares one DsfServicesTracker per active session through a single instance. The session is its
 * own source, a tracker is built with this bundle's context on the first request, and the
 * inherited session-ended listener disposes it.
 */
package com.ralvelor.s32ds.ext.cdt.dsf.session;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import org.eclipse.cdt.dsf.service.DsfServicesTracker;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.osgi.framework.FrameworkUtil;

/**
 * One {@link DsfServicesTracker} per DSF session, disposed when the session ends.
 */
public class DsfSessionDsfServiceTrackerManager extends DsfSessionCache<DsfSession, DsfServicesTracker> {

	private static final DsfSessionDsfServiceTrackerManager INSTANCE = new DsfSessionDsfServiceTrackerManager();

	private DsfSessionDsfServiceTrackerManager() {
	}

	public static DsfSessionDsfServiceTrackerManager getInstance() {
		return INSTANCE;
	}

	public DsfServicesTracker computeIfAbsent(DsfSession session)
			throws DsfSessionInactiveException {
		// The session serves as its own source, since create needs nothing else from it.
		return computeIfAbsent(session, session);
	}

	@Override
	protected DsfServicesTracker create(DsfSession session, DsfSession source) {
		// FrameworkUtil.getBundle gives null unless this class was loaded by an OSGi bundle, and
		// getBundleContext gives null unless that bundle is starting, active or stopping.
		return new DsfServicesTracker(FrameworkUtil.getBundle(DsfSessionDsfServiceTrackerManager.class).getBundleContext(), session.getId());
	}

	@Override
	protected void dispose(DsfSession session, DsfServicesTracker tracker) {
		tracker.dispose();
	}
}
