/*
 * Subscribes an object to a DSF session's service events and turns two kinds of event into a value
 * refresh of that session's SVD cache. The refresh is requested through SvdDsfSessionCacheManager.
 * Registration and removal are not done on the caller's thread: both are posted to the session
 * executor, because DSF requires listener changes there. A caller must call dispose to
 * unsubscribe.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionCacheManager;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;

import java.util.concurrent.RejectedExecutionException;

import org.eclipse.cdt.dsf.concurrent.ConfinedToDsfExecutor;
import org.eclipse.cdt.dsf.concurrent.DsfRunnable;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.datamodel.IDMEvent;
import org.eclipse.cdt.dsf.debug.service.IMemory;
import org.eclipse.cdt.dsf.debug.service.IRunControl;
import org.eclipse.cdt.dsf.service.DsfServiceEventHandler;
import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfEventListener {

	private final DsfSession session;

	/**
	 * Registration is asynchronous, so events fired before the posted task runs are not delivered
	 * to this listener.
	 */
	public SvdDsfEventListener(DsfSession session) {
		this.session = session;
		addServiceEventListener(session, SvdDsfEventListener.this);
	}

	/**
	 * Removal is also posted to the executor, so it takes effect after any tasks already queued.
	 */
	public void dispose() {
		removeServiceEventListener(session, SvdDsfEventListener.this);
	}

	@SuppressWarnings("unused")
	@DsfServiceEventHandler
	public void handleEvent(IRunControl.ISuspendedDMEvent event) {
		if (event instanceof IRunControl.IContainerSuspendedDMEvent) {
			requestUpdate(event);
		}
	}

	@SuppressWarnings("unused")
	@DsfServiceEventHandler
	public void handleEvent(IMemory.IMemoryChangedEvent event) {
		requestUpdate(event);
	}

	/**
	 * Passes the event's own DM context, so the cache manager refreshes the context the event came
	 * from.
	 */
	private void requestUpdate(final IDMEvent<? extends IDMContext> event) {
		IDMContext idmContext = event.getDMContext();

		SvdTrace.trace("request updateValues for session {}", session);
		SvdDsfSessionCacheManager.getInstance().updateValues(session, idmContext);
	}

	@ConfinedToDsfExecutor("getSession().getExecutor()")
	private static void addServiceEventListener(final DsfSession session, final Object listener) {

		try {
			SvdTrace.trace("Submit commant to addServiceEventListener for DsfSession({}) ", session.getId());
			session.getExecutor().execute(new DsfRunnable() {
				@Override
				public void run() {
					SvdTrace.trace("addServiceEventListener for DsfSession({}) ", session.getId());
					// A null filter means events from all services of the session are delivered.
					session.addServiceEventListener(listener, null);
				}
			});
		} catch (RejectedExecutionException e) {
			SvdActivator.getInstance().logError("Execution rejected", e);
		}
	}

	@ConfinedToDsfExecutor("getSession().getExecutor()")
	private static void removeServiceEventListener(final DsfSession session, final Object listener) {
		try {
			session.getExecutor().execute(new DsfRunnable() {
				@Override
				public void run() {
					session.removeServiceEventListener(listener);
				}
			});
		} catch (RejectedExecutionException e) {
			SvdActivator.getInstance().logError("Execution rejected", e);
		}
	}
}
