/*
 * Contract for a cache of register values bound to one DSF context. It is initialized with a
 * context, tracks registers added or removed, and answers current and previous values until it is
 * disposed.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.math.BigInteger;
import java.util.Collection;

import org.eclipse.cdt.dsf.datamodel.IDMContext;

public interface SvdDsfRegistersBaseCache {

	void initialize(IDMContext idmContext);

	void dispose();

	void addRegisters(Collection<SvdRegister> registers);

	void removeRegisters(Collection<SvdRegister> registers);

	BigInteger getValue(SvdRegister r);

	BigInteger getPrevValue(SvdRegister r);

}
