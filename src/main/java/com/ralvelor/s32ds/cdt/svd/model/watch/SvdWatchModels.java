/*
 * Helpers that group registers by the watch model owning them, delegating to SvdModels with
 * SvdWatchModel as the target type. removeFromWatch relies on this grouping to process each model
 * separately.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdChildElement;
import com.ralvelor.s32ds.cdt.svd.model.SvdModels;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public class SvdWatchModels {
	
	public static <T> Collection<T> collectForEachModel(Collection<SvdRegister> registers, BiFunction<SvdWatchModel, Collection<SvdRegister>, T> function){
		return SvdModels.collectForEachModel(SvdWatchModels::getModel, registers, function);
	}
	
	public static void forEachModel(Collection<SvdRegister> registers, BiConsumer<SvdWatchModel, Collection<SvdRegister>> consumer) {
		SvdModels.forEachModel(SvdWatchModels::getModel, registers, consumer);
	}
	
	/**
	 * Finds the SvdWatchModel that owns the element through SvdModels.getModel.
	 */
	public static SvdWatchModel getModel(SvdChildElement register) {
		return SvdModels.getModel(register, SvdWatchModel.class);
	}

}
