/*
 * Keeps one lazily created value per debug launch, built by the given mapping function. Keys are
 * held weakly, so an entry also goes away once its launch is no longer referenced.
 */
package com.ralvelor.s32ds.cdt.svd.parser.cache;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

public class SvdLaunchCache<L extends ILaunch, T> {

    private final Map<L, T> launchesMap = new WeakHashMap<>();
    private final Function<L, T> mappingFunction;

    public SvdLaunchCache(Function<L, T> mappingFunction) {
        this.mappingFunction = mappingFunction;
        DebugPlugin.getDefault().addDebugEventListener(this::handleDebugEvents);
    }

    private void handleDebugEvents(DebugEvent[] events) {

        for (DebugEvent event : events) {
            Object source = event.getSource();
            // A TERMINATE event from any process of a launch removes that launch's whole entry, so
            // a later computeIfAbsent builds a fresh value.
            if (event.getKind() == DebugEvent.TERMINATE && source instanceof IProcess) {
                synchronized (launchesMap) {
                    launchesMap.remove(((IProcess) source).getLaunch());
                }
            }
        }
    }

    public T computeIfAbsent(L launch) {
        synchronized (launchesMap) {
            return launchesMap.computeIfAbsent(launch, mappingFunction);
        }
    }

}
