/*
 * Stand-in for CDT DSF (org.eclipse.cdt.dsf), which no registry serves: only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.datamodel;

public class DMContexts {
	/** @return the context itself or its nearest ancestor of the given type, or {@code null} */
	@SuppressWarnings("unchecked")
	public static <V extends IDMContext> V getAncestorOfType(IDMContext ctx, Class<V> ancestorType) {
		if (ctx == null) {
			return null;
		}
		if (ancestorType.isInstance(ctx)) {
			return (V) ctx;
		}
		// This stub searches depth first, while CDT checks all parents level by level.
		for (IDMContext parent : ctx.getParents()) {
			V ancestor = getAncestorOfType(parent, ancestorType);
			if (ancestor != null) {
				return ancestor;
			}
		}
		return null;
	}
}
