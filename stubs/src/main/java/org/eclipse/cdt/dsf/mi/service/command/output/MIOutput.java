/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.mi.service.command.output;

public class MIOutput {
	private final MIOOBRecord[] oobRecords;

	public MIOutput(MIOOBRecord[] oobs) {
		this.oobRecords = oobs;
	}

	public MIOOBRecord[] getMIOOBRecords() {
		return oobRecords;
	}
}
