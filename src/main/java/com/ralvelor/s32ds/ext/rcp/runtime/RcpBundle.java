/*
 * Base for bundle activators: start and stop do nothing by default. Subclasses supply the bundle
 * and its id, from which every status is created and through whose ILog every status is logged.
 */
package com.ralvelor.s32ds.ext.rcp.runtime;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Base activator of the RCP bundles: status creation and logging against the bundle's log.
 */
public abstract class RcpBundle implements BundleActivator {

	@Override
	public void start(BundleContext context) throws Exception {
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	}

	public abstract Bundle getBundle();

	protected abstract String getBundleId();

	public ILog getLog() {
		// The log is looked up again from getBundle on each call rather than kept.
		return ILog.of(getBundle());
	}

	public IStatus createStatus(int severity, String message, Throwable exception) {
		// The bundle id becomes the plug-in id of the status; the exception may be null.
		return new Status(severity, getBundleId(), message, exception);
	}

	public IStatus createError(String message) {
		return createError(message, null);
	}

	public IStatus createError(String message, Throwable exception) {
		return createStatus(IStatus.ERROR, message, exception);
	}

	public void log(IStatus status) {
		getLog().log(status);
	}

	public void logError(String message) {
		log(createError(message));
	}

	public void logError(String message, Throwable exception) {
		log(createError(message, exception));
	}

	public void logWarning(String message) {
		log(createStatus(IStatus.WARNING, message, null));
	}
}
