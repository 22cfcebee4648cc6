/*
 * A register's read policy: a type that can be changed and a fixed flag saying whether changing it
 * is allowed.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import java.util.Objects;

public class SvdWatchReadPolicy {
	
	private SvdWatchReadPolicyType policyType;
	private final boolean allowedToChangeReadPolicy;
	
	public SvdWatchReadPolicy(SvdWatchReadPolicyType policyType, boolean allowedToChangeReadPolicy) {
		this.policyType = policyType;
		this.allowedToChangeReadPolicy = allowedToChangeReadPolicy;
	}
	
	public SvdWatchReadPolicyType getType() {
		return policyType;
	}
	
	public void setType(SvdWatchReadPolicyType policyType) {
		// A locked policy throws instead of ignoring the change, so callers filter on
		// isAllowedToChangeReadPolicy first.
		if (!allowedToChangeReadPolicy) {
			throw new IllegalStateException("Changing ReadPolicy is prohibited");
		}
		this.policyType = policyType;
	}
	
	public boolean isAllowedToChangeReadPolicy() {
		return allowedToChangeReadPolicy;
	}
	
	/**
	 * Equality and hash cover both fields; since the type can change, the hash of a stored
	 * instance changes with it.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(allowedToChangeReadPolicy, policyType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SvdWatchReadPolicy)) {
			return false;
		}
		SvdWatchReadPolicy other = (SvdWatchReadPolicy) obj;
		if (allowedToChangeReadPolicy != other.allowedToChangeReadPolicy || policyType != other.policyType) {
			return false;
		}
		return true;
	}
	
}
