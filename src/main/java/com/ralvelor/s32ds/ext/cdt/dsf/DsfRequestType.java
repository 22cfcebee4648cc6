/*
 * Read or write kind of a DsfRequest; typeName is the verb shown in its text and in error
 * messages.
 */
package com.ralvelor.s32ds.ext.cdt.dsf;

public enum DsfRequestType {
	READ("read"), //$NON-NLS-1$
	WRITE("write"); //$NON-NLS-1$

	public final String typeName;

	DsfRequestType(String typeName) {
		this.typeName = typeName;
	}
}
