package com.ralvelor.s32ds.cle.ide.debugger.svd;

/**
 * Kind of registers an SVD source describes.
 */
public enum SvdSourceType {
	SVD, ARM, SYS, CSR, CSR_SIM, COMPOSITE
}
