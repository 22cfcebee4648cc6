package com.ralvelor.s32ds.cle.ide.debugger.svd.launch;

import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdPathSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * The SVD settings of a debug launch configuration.
 */
public class SvdLaunchConfigurations {

	/**
	 * List of SVD locations, each {@code TYPE=location} with a {@link SvdSourceType} name; a location with a URL
	 * scheme is read from the URL, any other is a file path.
	 */
	public static final String ATTR_SVD_SOURCES = "com.ralvelor.s32ds.cle.ide.debugger.svd.SOURCES"; //$NON-NLS-1$

	/**
	 * Whether memory-mapped registers are read and written over the system bus instead of the core's memory view.
	 */
	public static final String ATTR_USE_SYSTEM_BUS = "com.ralvelor.s32ds.cle.ide.debugger.svd.USE_SYSTEM_BUS"; //$NON-NLS-1$

	private static final String TYPE_SEPARATOR = "="; //$NON-NLS-1$

	private SvdLaunchConfigurations() {
	}

	public static List<SvdSource> getSvdSources(ILaunchConfiguration configuration) {
		List<SvdSource> sources = new ArrayList<>();
		for (String entry : getAttribute(configuration, ATTR_SVD_SOURCES, Collections.<String>emptyList())) {
			int index = entry.indexOf(TYPE_SEPARATOR);
			SvdSourceType type = SvdSourceType.valueOf(entry.substring(0, index));
			String location = entry.substring(index + 1);
			if (location.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) { //$NON-NLS-1$
				sources.add(new SvdSource(location, type));
			} else {
				sources.add(new SvdPathSource(Paths.get(location), type));
			}
		}
		return sources;
	}

	public static boolean isUseSystemBus(ILaunchConfiguration configuration) {
		try {
			return configuration.getAttribute(ATTR_USE_SYSTEM_BUS, false);
		} catch (CoreException e) {
			return false;
		}
	}

	private static List<String> getAttribute(ILaunchConfiguration configuration, String name, List<String> defaultValue) {
		try {
			return configuration.getAttribute(name, defaultValue);
		} catch (CoreException e) {
			return defaultValue;
		}
	}
}
