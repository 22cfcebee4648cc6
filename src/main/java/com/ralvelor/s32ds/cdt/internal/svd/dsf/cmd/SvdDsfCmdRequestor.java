package com.ralvelor.s32ds.cdt.internal.svd.dsf.cmd;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestType;
import com.ralvelor.s32ds.ext.cdt.dsf.cmd.DsfCmdRequestor;

import org.eclipse.core.runtime.IStatus;

/**
 * Base class for requestors that use GDB/MI commands to read target window content.
 * 
 * @param <B> {@link DsfRequest} base value type.
 * @param <V> {@link DsfRequest} value type.
 * @param <R> Read command response payload type.
 */
public abstract class SvdDsfCmdRequestor<B, V, R> extends DsfCmdRequestor<B, V, R> {
	/**
	 * Does nothing by default.
	 */
	@Override
	protected String getErrorMessage(DsfRequest<B, ?> request, IStatus errorStatus) {
		return null;
	}

	/**
	 * Returns predefined string for read request and fall back to default for
	 * writer request.
	 */
	@Override
	protected String getCriticalErrorMessage(DsfRequest<B, ?> request, IStatus errorStatus) {
		// Only reads get the fixed critical-error text. Writes keep the superclass message.
		if (request.type == DsfRequestType.READ) {
			return Messages.SvdDsfCmdRequestor_critical_error;
		} else {
			return super.getCriticalErrorMessage(request, errorStatus);
		}
	}

	/**
	 * Returns generic description for all request types.
	 */
	@Override
	protected String getRequestDescription(DsfRequest<B, ?> request) {
		// Every request gets the same text, whatever range or register it targets.
		return Messages.SvdDsfCmdRequestor_some_registers;
	}
}
