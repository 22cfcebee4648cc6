/*
 * Groups registers by the model that owns them and passes each model with its registers to a
 * caller-supplied function or consumer. Both public methods go through joinByModels, which calls
 * Collectors.groupingBy with modelOf as the key. Grouping therefore depends on the models' equals
 * and hashCode. The order of the groups is not specified. If modelOf returns null for any
 * register, groupingBy throws NullPointerException.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SvdModels {
    /**
     * Returns one mapper result per distinct model, in no specified order.
     */
    public static <M extends SvdModelBase, T> Collection<T> collectForEachModel(Function<SvdRegister, M> modelOf, Collection<SvdRegister> registers, BiFunction<M, Collection<SvdRegister>, T> mapper) {
        return joinByModels(modelOf, registers)
                .map(e -> mapper.apply(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
    }
    public static <M extends SvdModelBase> void forEachModel(Function<SvdRegister, M> modelOf, Collection<SvdRegister> registers, BiConsumer<M, Collection<SvdRegister>> consumer) {
        joinByModels(modelOf, registers).forEach(e -> consumer.accept(e.getKey(), e.getValue()));
    }
    private static <M extends SvdModelBase> Stream<Map.Entry<M, List<SvdRegister>>> joinByModels(Function<SvdRegister, M> modelOf, Collection<SvdRegister> registers) {
        return registers.stream()
                .collect(Collectors.groupingBy(modelOf::apply))
                .entrySet()
                .stream();
    }

    /**
     * Throws ClassCastException if the element's model is not of the requested class.
     */
    public static <T extends SvdModelBase> T getModel(SvdChildElement register, Class<T> clazz) {
        return clazz.cast(register.getModel());
    }
}
