/*
 * Builds slash-separated name paths by walking a register's parents while they are addressable
 * containers, with the outermost name first, and sorts registers by those paths.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import com.ralvelor.s32ds.cdt.svd.model.SvdAdresableContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SvdRegisters {
	
	public static String getPathToPeripheral(SvdRegister register) {
		List<String> names = new ArrayList<>();
		SvdContainer e = register;
		while (e instanceof SvdAdresableContainer) {
			names.add(e.getName());
			e = e.getParent();
		}
		Collections.reverse(names);
		return String.join("/", names);
	}
	
	public static void sortByPathToPeripheral(List<SvdRegister> list) {
		// The paths are rebuilt on every comparison, and String.compareTo makes the order
		// case-sensitive.
		list.sort((r1, r2) -> getPathToPeripheral(r1).compareTo(getPathToPeripheral(r2)));
	}
	
}
