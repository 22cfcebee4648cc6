/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.mi.service.command.output;

public class MIInfo {
	private final MIOutput miOutput;

	public MIInfo(MIOutput record) {
		this.miOutput = record;
	}

	public MIOutput getMIOutput() {
		return miOutput;
	}
}
