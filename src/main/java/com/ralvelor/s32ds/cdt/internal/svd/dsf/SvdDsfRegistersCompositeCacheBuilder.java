/*
 * Pairs the set of SVD source types it supports with a factory that builds a composite register
 * cache for a session and watch model. build only delegates to that factory.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.EnumSet;
import java.util.function.BiFunction;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfRegistersCompositeCacheBuilder {

	private final EnumSet<SvdSourceType> types;

	private final BiFunction<DsfSession, SvdWatchModel, SvdDsfRegistersCompositeCache> builder;

	public SvdDsfRegistersCompositeCacheBuilder(EnumSet<SvdSourceType> types,
			BiFunction<DsfSession, SvdWatchModel, SvdDsfRegistersCompositeCache> builder) {
		this.types = types;
		this.builder = builder;
	}

	/**
	 * Returns the stored EnumSet itself, so changes made by the caller alter this builder's
	 * supported types.
	 */
	public EnumSet<SvdSourceType> getSupportedTypes() {
		return types;
	}

	public SvdDsfRegistersCompositeCache build(DsfSession session, SvdWatchModel model) {
		return builder.apply(session, model);
	}

}
