/*
 * Keeps a list of register cache listeners and tells each one that the cache was invalidated. If a
 * listener throws, the exception is logged and the remaining listeners are still called.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;

import org.eclipse.core.runtime.ListenerList;

public class SvdDsfRegistersReadAlwaysListenerSupport {
	/**
	 * Identity mode matches listeners by reference rather than equals, so adding the same instance
	 * twice keeps one entry.
	 */
	private final ListenerList<SvdDsfRegistersReadAlwaysCache.RegistersCacheListener> listeners = new ListenerList<>(ListenerList.IDENTITY);

	public final void addListener(SvdDsfRegistersReadAlwaysCache.RegistersCacheListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(SvdDsfRegistersReadAlwaysCache.RegistersCacheListener listener) {
		listeners.remove(listener);
	}

	public final void fireCacheInvalidated() {
		for (SvdDsfRegistersReadAlwaysCache.RegistersCacheListener listener : listeners) {
			try {
				listener.cacheInvalidated();
			}catch(Exception e) {
				SvdActivator.getInstance().logError("Error during listener call.", e);
			}
		}
	}
}
