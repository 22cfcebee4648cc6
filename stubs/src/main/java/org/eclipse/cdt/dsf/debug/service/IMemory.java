/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.debug.service;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.dsf.concurrent.DataRequestMonitor;
import org.eclipse.cdt.dsf.concurrent.RequestMonitor;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.datamodel.IDMEvent;
import org.eclipse.cdt.dsf.service.IDsfService;
import org.eclipse.debug.core.model.MemoryByte;

public interface IMemory extends IDsfService {
	interface IMemoryDMContext extends IDMContext {
	}

	interface IMemoryChangedEvent extends IDMEvent<IMemoryDMContext> {
		IAddress[] getAddresses();
	}

	void getMemory(IMemoryDMContext memoryDMC, IAddress address, long offset, int word_size, int word_count,
			DataRequestMonitor<MemoryByte[]> drm);

	void setMemory(IMemoryDMContext memoryDMC, IAddress address, long offset, int word_size, int word_count,
			byte[] buffer, RequestMonitor rm);
}
