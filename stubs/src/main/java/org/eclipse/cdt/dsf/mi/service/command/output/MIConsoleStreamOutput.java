/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.mi.service.command.output;

/** Text that a command printed on the GDB console. */
public class MIConsoleStreamOutput implements MIOOBRecord {
	private String cstring = ""; //$NON-NLS-1$

	public void setCString(String str) {
		cstring = str;
	}

	public String getString() {
		return cstring;
	}
}
