/*
 * Adds two operations to the base register cache: a hook for register writes and an explicit
 * request to refresh the cached values.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.math.BigInteger;

public interface SvdDsfRegistersCompositeCache extends SvdDsfRegistersBaseCache {

	void setValue(SvdRegister r, BigInteger value);

	void update();

}
