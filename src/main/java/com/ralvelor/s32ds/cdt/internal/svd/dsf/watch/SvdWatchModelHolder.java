/*
 * Pairs a watch model with the device model it was built from and keeps an atomic count of the
 * sessions using it. increment returns the holder, so it can be stored in one expression.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdModelBase;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;

import java.util.concurrent.atomic.AtomicInteger;

public class SvdWatchModelHolder {
	public final SvdWatchModel watchModel;
	public final SvdModelBase sourceModel;
	private final AtomicInteger counter = new AtomicInteger(0);
	
	public SvdWatchModelHolder(SvdWatchModel watchModel, SvdModelBase model) {
		this.watchModel = watchModel;
		this.sourceModel = model;
	}

	public SvdWatchModelHolder increment() {
		counter.incrementAndGet();
		return this;
	}
	
	public int decrement() {
		return counter.decrementAndGet();
	}
}
