/*
 * OSGi activator for the SVD bundle that publishes itself as a static singleton while the bundle
 * is active. It also exposes bundle-relative resource lookup through the stored BundleContext.
 */
package com.ralvelor.s32ds.cdt.internal.svd;

import com.ralvelor.s32ds.ext.rcp.runtime.RcpBundle;

import java.net.URL;

import org.eclipse.core.runtime.ILog;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class SvdActivator extends RcpBundle {

	/**
	 * Set at the end of start and cleared in stop, so it is null before activation and after
	 * shutdown.
	 */
	private static SvdActivator INSTANCE;

	private BundleContext context;

	public static SvdActivator getInstance() {
		return INSTANCE;
	}

	public Bundle getBundle() {
		return context.getBundle();
	}

	@Override
	public void start(BundleContext context) throws Exception {
		// Assigned before super.start so that getBundle and getPathUrl already work if they are
		// called while the parent start runs.
		this.context = context;

		super.start(context);
		INSTANCE = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);

		this.context = null;
		INSTANCE = null;
	}

	protected String getBundleId() {
		return SvdActivator.BUNDLE_ID;
	}

	/**
	 * Bundle.getEntry returns null when the bundle has no entry at that path.
	 */
	public URL getPathUrl(String path) {
		return context.getBundle().getEntry(path);
	}

	@Override
	public ILog getLog() {
		return super.getLog();
	}
	
    public static final String BUNDLE_ID = "com.ralvelor.s32ds.cdt.svd"; //$NON-NLS-1$
}
