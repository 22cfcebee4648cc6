/*
 * Coalesces bursts of scheduleWork calls into one run of the runnable on a scheduled pool. The
 * first call schedules a task after the delay, and later calls only set a flag while that task is
 * pending. The flag makes the task reschedule itself instead of running, so the runnable runs only
 * after a full delay passes with no new call. The runnable runs outside the lock, and its
 * exceptions are logged rather than propagated.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SvdPostponedTaskExecutor {
	
	private final Object lock = new Object();
	
	private final ScheduledExecutorService refreshExecutor;
	private final long delay;
	private final TimeUnit unit;
	private final Runnable runnable;
	private boolean scheduled;
	private boolean changedAfterScheduled;
	
	public SvdPostponedTaskExecutor(int corePoolSize, Runnable runnable, long delay, TimeUnit unit) {
		this.runnable = runnable;
		this.delay = delay;
		this.unit = unit;
		refreshExecutor = Executors.newScheduledThreadPool(corePoolSize);
	}

	public void scheduleWork() {
		synchronized (lock) {
			if (!scheduled) {
				scheduled = true;
				scheduleTask();
			}
			else changedAfterScheduled = true;
		}
	}

	private void scheduleTask() {
		refreshExecutor.schedule(new ScheduledTask(), delay, unit);
	}
	
	public void shutdown() {
		refreshExecutor.shutdown();
	}
	
	private final class ScheduledTask implements Runnable {
		@Override
		public void run() {
			synchronized (lock) {
				if (changedAfterScheduled) {
					changedAfterScheduled = false;
					scheduleTask();
					return;
				}
				// The flag is cleared before the run, so a call made during the run schedules a
				// fresh task.
				scheduled = false;
			}
			
			try {
				runnable.run();
			} catch (Exception e) {
				SvdActivator.getInstance().logError("Error occurred during execution:", e);
			}
		}
	}
	
}
