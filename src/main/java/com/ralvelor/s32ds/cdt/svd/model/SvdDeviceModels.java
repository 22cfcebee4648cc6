/*
 * Static helpers that find the device model owning a register and pass that lookup to the matching
 * SvdModels methods.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public class SvdDeviceModels {

    public static <T> Collection<T> collectForEachModel(Collection<SvdRegister> registers,
	    BiFunction<SvdDeviceModel, Collection<SvdRegister>, T> function) {
	return SvdModels.collectForEachModel(SvdDeviceModels::getModel, registers, function);
    }

    public static void forEachModel(Collection<SvdRegister> registers,
	    BiConsumer<SvdDeviceModel, Collection<SvdRegister>> consumer) {
	SvdModels.forEachModel(SvdDeviceModels::getModel, registers, consumer);
    }

    /**
     * Finds the enclosing SvdDeviceModel of any element through SvdModels.getModel.
     */
    public static SvdDeviceModel getModel(SvdChildElement register) {
	return SvdModels.getModel(register, SvdDeviceModel.class);
    }

}
