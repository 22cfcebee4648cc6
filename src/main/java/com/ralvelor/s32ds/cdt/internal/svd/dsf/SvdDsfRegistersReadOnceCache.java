/*
 * Declares a register cache that is filled with registers and their known values, and is updated
 * over a given collection of registers.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

public interface SvdDsfRegistersReadOnceCache extends SvdDsfRegistersBaseCache {
	void addRegisters(Map<SvdRegister, BigInteger> registers);
	void update(Collection<SvdRegister> registers);
}
