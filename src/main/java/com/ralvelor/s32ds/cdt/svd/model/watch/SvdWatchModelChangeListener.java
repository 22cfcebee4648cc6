/*
 * Callback that SvdWatchModelCacheManager.fireModelChanged notifies with each watch model event.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

public interface SvdWatchModelChangeListener {
	
	public void modelChanged(SvdWatchModelChangeEvent event);

}
