/*
 * Reports whether target memory is big-endian by asking the session's GDB memory service about the
 * nearest memory context at or above the given context.
 */
package com.ralvelor.s32ds.cdt.svd.dsf;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionDsfServiceTrackerManager;

import org.eclipse.cdt.dsf.datamodel.DMContexts;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.debug.service.IMemory;
import org.eclipse.cdt.dsf.gdb.service.IGDBMemory;
import org.eclipse.cdt.dsf.service.DsfSession;

public class SvdDsfUtil {

    public static boolean isBigEndian(DsfSession session, IDMContext idmContext) {
        IMemory.IMemoryDMContext memoryContext = DMContexts.getAncestorOfType(idmContext,
                IMemory.IMemoryDMContext.class);

        try {
            IGDBMemory iMemory = DsfSessionDsfServiceTrackerManager.getInstance()
                    .computeIfAbsent(session).getService(IGDBMemory.class);

            // When the answer cannot be obtained, because the service is missing or the session is
            // inactive, the method returns false, which means little-endian.
            if (iMemory == null) {
                return false;
            }

            return iMemory.isBigEndian(memoryContext);
        } catch (DsfSessionInactiveException e) {
            return false;
        }
    }
}
