/*
 * Read-once register cache whose keys and parsed results are the register itself and its
 * BigInteger value, so both conversions pass their input through unchanged.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.system;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.SvdDsfRegistersMapReadOnceCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.math.BigInteger;

import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfSystemRegistersReadOnceCache extends SvdDsfRegistersMapReadOnceCache<SvdRegister, BigInteger, BigInteger>{

	public SvdDsfSystemRegistersReadOnceCache(DsfSession session, SvdDsfSystemRegistersRequestor requestor) {
		super(session, requestor);
	}

	@Override
	protected SvdRegister convert(SvdRegister r) {
		return r;
	}

	@Override
	protected BigInteger extract(BigInteger result) {
		return result;
	}

}
