/*
 * A callback invoked with each change event fired by a manager it is registered with.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

@FunctionalInterface
public interface SvdWatchContextChangeListener {
    
    void contextChanged(SvdWatchContextChangeEvent event);
}
