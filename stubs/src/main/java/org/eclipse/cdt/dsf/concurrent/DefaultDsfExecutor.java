/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.concurrent;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The single thread of a DSF session. */
public class DefaultDsfExecutor extends ScheduledThreadPoolExecutor implements DsfExecutor {
	public DefaultDsfExecutor() {
		super(1, r -> {
			Thread t = new Thread(r, "DSF executor"); //$NON-NLS-1$
			t.setDaemon(true);
			return t;
		});
	}
}
