/*
 * Read-always cache contract: listeners can be told the cached values were invalidated, and update
 * refreshes all tracked registers.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

public interface SvdDsfRegistersReadAlwaysCache extends SvdDsfRegistersBaseCache {

	interface RegistersCacheListener {
		void cacheInvalidated();
	}

	void addListener(RegistersCacheListener listener);

	void removeListener(RegistersCacheListener listener);

	void update();

}
