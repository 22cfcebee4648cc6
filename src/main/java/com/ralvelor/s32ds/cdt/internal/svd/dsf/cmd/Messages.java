/*
 * Holds localized messages for the command requestors. NLS fills each public static String from
 * the bundle entry whose key matches the field name when the class initializes.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.cmd;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.cdt.internal.svd.dsf.cmd.messages"; //$NON-NLS-1$

	public static String SvdDsfCmdRequestor_critical_error;
	public static String SvdDsfCmdRequestor_some_registers;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
