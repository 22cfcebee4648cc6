/*
 * The base for watch context managers. It keeps the listeners and delivers change events to them.
 * Subclasses define read requests, read-policy changes and per-register context access.
 * ListenerList.IDENTITY compares listeners with ==, so adding the same instance twice keeps one
 * entry, and removal matches the same instance only.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Collection;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.ListenerList;

public abstract class SvdWatchContextManager {
    private final ListenerList<SvdWatchContextChangeListener> listeners = new ListenerList<SvdWatchContextChangeListener>(
            ListenerList.IDENTITY);

    public void addListener(SvdWatchContextChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SvdWatchContextChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * ListenerList iteration runs over a snapshot, so listeners may add or remove listeners while
     * being notified.
     */
    protected void fireContextChanged(SvdWatchContextChangeEvent event) {
        for (SvdWatchContextChangeListener listener : listeners) {
            // A listener that throws Exception is logged, and the remaining listeners are still
            // called. Errors are not caught.
            try {
                listener.contextChanged(event);
            } catch (Exception e) {
                SvdActivator.getInstance().logError("Error during listener call.", e);
            }
        }
    }

    public abstract void sendReadRequest(DsfSession session, Collection<SvdRegister> registers);
    
    public abstract void setReadPolicyType(DsfSession session, SvdWatchReadPolicyType policyType, Collection<SvdRegister> registers);

    public abstract SvdWatchContext getContext(SvdRegister register);

    public abstract void setContext(SvdRegister register, SvdWatchContext context);

}
