/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.mi.service.command.commands;

import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.debug.service.command.ICommand;
import org.eclipse.cdt.dsf.mi.service.command.output.MIInfo;

/** A GDB console (CLI) command. */
public class CLICommand<V extends MIInfo> implements ICommand<V> {
	private final String operation;

	public CLICommand(IDMContext ctx, String oper) {
		this.operation = oper;
	}

	public String getOperation() {
		return operation;
	}
}
