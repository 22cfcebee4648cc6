/*
 * An event describing a watch change: the session, the originating model, the kind of change and
 * the registers it affects.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdWatchContextChangeEvent {

    public static enum ContextChangeType {
        SET_READ_ON_DEMAND, SET_READ_ALWAYS, READ_REQUEST
    }

    public final DsfSession session;
    public final SvdWatchModel model;
    public final ContextChangeType changeType;
    public final Collection<SvdRegister> registers;

    public SvdWatchContextChangeEvent(DsfSession session, SvdWatchModel model, ContextChangeType changeType,
            Collection<SvdRegister> registers) {
        this.session = session;
        this.model = model;
        this.changeType = changeType;
        // Wraps rather than copies the collection, so later changes to the caller's collection
        // show through. A null collection throws NullPointerException.
        this.registers = Collections.unmodifiableCollection(registers);
    }
}
