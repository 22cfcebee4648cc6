package com.ralvelor.s32ds.ext.cdt.dsf;

/**
 * Thrown when a DSF session has ended or is ending.
 */
public class DsfSessionInactiveException extends Exception {

	private static final long serialVersionUID = 1L;

	public DsfSessionInactiveException(String message) {
		super(message);
	}
}
