/*
 * Marks model elements that report a register access type.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;

public interface SvdAccesible {
    public AccessType getAccessType();
}
