/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.concurrent;

import java.util.concurrent.ScheduledExecutorService;

public interface DsfExecutor extends ScheduledExecutorService {
}
