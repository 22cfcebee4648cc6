/*
 * Read policy types that a watched register's context can hold.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

public enum SvdWatchReadPolicyType {
	READ_ON_DEMAND, READ_ALWAYS, READ_NEWER
}
