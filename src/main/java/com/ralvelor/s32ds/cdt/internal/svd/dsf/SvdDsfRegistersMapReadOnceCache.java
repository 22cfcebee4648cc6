/*
 * Read-once cache on top of the map cache: it can be seeded with known values and reads registers
 * only when asked explicitly.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;

public abstract class SvdDsfRegistersMapReadOnceCache<B, V, R> extends SvdDsfRegistersMapBaseCache<B, V, R>
        implements SvdDsfRegistersReadOnceCache {

    public SvdDsfRegistersMapReadOnceCache(DsfSession session, DsfRequestor<B, V, R> requestor) {
        super(session, requestor);
    }

    /**
     * Seeds each register's key with the given value, which may be null, and clears its previous
     * value.
     */
    public void addRegisters(Map<SvdRegister, BigInteger> registerToValueMap) {
        registerToValueMap.entrySet().forEach(entry -> add(convert(entry.getKey()), entry.getValue()));
    }

    /**
     * Cancels a running request first, so only the latest set of registers is read. It uses the
     * context stored by initialize, which must have been called before.
     */
    public void update(Collection<SvdRegister> registers) {
        if (isUpdate()) {
            cancelUpdate();
        }
        update(idmContext, registers.stream().map((r) -> convert(r)).collect(Collectors.toList()));
    }

}
