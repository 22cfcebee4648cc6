/*
 * Holds localized strings for the memory package. When the static initializer runs, NLS assigns
 * each public static String field the bundle value whose key equals the field name.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ralvelor.s32ds.cdt.internal.svd.dsf.memory.messages"; //$NON-NLS-1$

  public static String SvdDsfParseRegistrySources;
  public static String SvdDsfMemoryRangeCache_read_peripheral_registers;
  public static String SvdDsfMemoryRangeCache_read_core_registers;
  public static String SvdDsfMemoryRangeCache_read_system_registers;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * The class only carries static fields, so it is never instantiated.
   */
  private Messages() {
  }
}
