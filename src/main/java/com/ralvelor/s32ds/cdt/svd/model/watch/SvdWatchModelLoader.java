/*
 * Supplies stored watch state by device model UID: the watched paths plus the non-default contexts
 * keyed by path, in the form collectModelState produces.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface SvdWatchModelLoader {
	
	public static class SvdWatchModelState {
		private final List<String> paths = new ArrayList<>();
		private final Map<String, SvdWatchContext> contexts = new HashMap<>();
		
		public List<String> getPaths() {
			return paths;
		}
		
		public Map<String, SvdWatchContext> getContexts() {
			return contexts;
		}
	}
	
	/**
	 * Returning null means nothing is stored, and the cache then builds an empty watch model.
	 */
	SvdWatchModelState load(String uid);

}
