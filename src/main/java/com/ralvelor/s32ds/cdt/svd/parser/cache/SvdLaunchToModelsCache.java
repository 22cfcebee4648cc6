/*
 * Remembers, for each debug launch, one model future per SVD source UID, so repeated requests
 * during a launch reuse the same future and only new sources go to SvdCache. getModelFutures
 * filters the launch configuration's sources by type and merges their futures into one collection
 * of models. Per-launch maps are dropped when a process of the launch terminates.
 */
package com.ralvelor.s32ds.cdt.svd.parser.cache;

import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.cle.ide.debugger.svd.launch.SvdLaunchConfigurations;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.eclipse.debug.core.ILaunch;

public class SvdLaunchToModelsCache {

    private static final SvdLaunchToModelsCache INSTANCE = new SvdLaunchToModelsCache();

    private final SvdLaunchCache<ILaunch, Map<String, CompletableFuture<SvdDeviceModel>>> cache = new SvdLaunchCache<>(
            p -> new HashMap<>());

    private SvdLaunchToModelsCache() {
    }

    public static SvdLaunchToModelsCache getInstance() {
        return INSTANCE;
    }

    public CompletableFuture<Collection<SvdDeviceModel>> getModelFutures(ILaunch launch, EnumSet<SvdSourceType> types) {
        List<CompletableFuture<SvdDeviceModel>> futures = SvdLaunchConfigurations
                .getSvdSources(launch.getLaunchConfiguration()).stream()
                .filter(s -> types.contains(s.getType()))
                .map(s -> getModelFuture(launch, s))
                .collect(Collectors.toList());

        // The combined future completes after every source future has, so join does not block;
        // nulls from failed loads are dropped, so the collection can be shorter than the source
        // list or empty.
        return CompletableFuture
                .allOf(futures.toArray(new CompletableFuture[futures.size()]))
                .thenApply(unused -> futures.stream()
                        .map(cf -> cf.join())
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList()));
    }

    private CompletableFuture<SvdDeviceModel> getModelFuture(ILaunch launch, SvdSource svdSource) {
        // The outer lock also guards the plain HashMap returned for each launch, which is not
        // thread-safe on its own.
        synchronized (cache) {
            return cache.computeIfAbsent(launch)
                    .computeIfAbsent(svdSource.getUID(), p -> SvdCache.getInstance().getModel(svdSource));
        }
    }

}
