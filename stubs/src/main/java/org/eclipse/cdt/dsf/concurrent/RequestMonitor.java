/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.concurrent;

import java.util.concurrent.Executor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Completion callback of an asynchronous DSF call: {@link #done()} runs the matching handler on the executor. */
public class RequestMonitor {
	private final Executor executor;
	private final RequestMonitor parent;
	private IStatus status = Status.OK_STATUS;

	public RequestMonitor(Executor executor, RequestMonitor parentRequestMonitor) {
		this.executor = executor;
		this.parent = parentRequestMonitor;
	}

	public synchronized void setStatus(IStatus status) {
		this.status = status;
	}

	public synchronized IStatus getStatus() {
		return status;
	}

	/**
	 * There is no guard against a second call here, while CDT's RequestMonitor throws
	 * IllegalStateException when done() is called twice.
	 */
	public void done() {
		executor.execute(() -> {
			IStatus s = getStatus();
			if (s.isOK()) {
				handleSuccess();
			} else if (s.getSeverity() == IStatus.CANCEL) {
				handleCancel();
			} else {
				handleFailure();
			}
		});
	}

	protected void handleSuccess() {
		if (parent != null) {
			parent.done();
		}
	}

	protected void handleFailure() {
		if (parent != null) {
			parent.setStatus(getStatus());
			parent.done();
		}
	}

	protected void handleCancel() {
		handleFailure();
	}
}
