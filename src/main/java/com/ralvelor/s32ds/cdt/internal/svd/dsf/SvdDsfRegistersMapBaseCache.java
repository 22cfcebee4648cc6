/*
 * Keeps current and previous register values in two maps keyed by B, the form that convert gives
 * each register. DSF read results reach apply through the inherited update machinery. Every map
 * access holds updateLock, since results and reads may come from different threads.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.service.DsfSession;

public abstract class SvdDsfRegistersMapBaseCache<B, V, R> extends SvdDsfUpdatableCache<B, V, R>
        implements SvdDsfRegistersBaseCache {

    protected final Object updateLock = new Object();
    protected final Map<B, BigInteger> values = new HashMap<>();
    protected final Map<B, BigInteger> prevValues = new HashMap<>();
    protected IDMContext idmContext;

    public SvdDsfRegistersMapBaseCache(DsfSession session, DsfRequestor<B, V, R> requestor) {
        super(session, requestor);
    }

    @Override
    public void initialize(IDMContext idmContext) {
        this.idmContext = idmContext;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void addRegisters(Collection<SvdRegister> registers) {
        // Each register starts with a null value until the first read result arrives. Registers
        // that convert to the same key share one entry.
        registers.forEach((r) -> add(convert(r), null));
    }

    /**
     * Drops both the current and previous value for each register's key.
     */
    @Override
    public void removeRegisters(Collection<SvdRegister> registers) {
        synchronized (updateLock) {
            registers.forEach((r) -> {
                B range = convert(r);
                values.remove(range);
                prevValues.remove(range);
            });
        }
    }

    /**
     * Null when the register is unknown or has not been read yet.
     */
    @Override
    public BigInteger getValue(SvdRegister r) {
        synchronized (updateLock) {
            return values.get(convert(r));
        }
    }

    @Override
    public BigInteger getPrevValue(SvdRegister r) {
        synchronized (updateLock) {
            return prevValues.get(convert(r));
        }
    }

    /**
     * Stores the value and clears any previous value, so a re-added register shows no stale
     * change.
     */
    protected void add(B range, BigInteger value) {
        synchronized (updateLock) {
            values.put(range, value);
            prevValues.remove(range);
        }
    }

    protected abstract B convert(SvdRegister r);

    protected abstract BigInteger extract(R result);

    /**
     * Shifts the current value into previous and then stores the new one, with a null result
     * stored as null. For example, with value 5 a result of 7 gives previous 5 and current 7. A
     * later null result gives previous 7 and current null.
     */
    @Override
    public void apply(B range, R result) {
        synchronized (updateLock) {
            var value = values.get(range);
            prevValues.put(range, value);
            if (result != null) {
                values.put(range, extract(result));
            } else {
                values.put(range, null);
            }
        }
    }

}
