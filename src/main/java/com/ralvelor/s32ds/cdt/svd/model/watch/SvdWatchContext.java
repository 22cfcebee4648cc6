/*
 * An immutable holder for a register's read policy, created through a builder. build(register)
 * derives a default policy from the register. Write-only and write-once registers get READ_NEWER
 * with false. Any other register gets READ_ON_DEMAND with false if it or any of its fields is
 * read-on-demand, and READ_ALWAYS with true otherwise. Equality and hashing depend only on the
 * policy.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.util.Objects;

public class SvdWatchContext {
    private final SvdWatchReadPolicy readPolicy;

    public static class Builder {
        private SvdWatchReadPolicy readPolicy = null;

        public Builder readPolicy(SvdWatchReadPolicy readPolicy) {
            this.readPolicy = readPolicy;
            return this;
        }

        /**
         * Throws IllegalArgumentException if no policy has been set, because the constructor
         * rejects null.
         */
        public SvdWatchContext build() {
            return new SvdWatchContext(readPolicy);
        }

        /**
         * Replaces any policy set earlier on this builder. A register whose access type is null
         * makes the switch throw NullPointerException.
         */
        public SvdWatchContext build(SvdRegister register) {
            switch (register.getAccessType()) {
                case WRITE_ONLY:
                case WRITE_ONCE:
                    readPolicy(new SvdWatchReadPolicy(SvdWatchReadPolicyType.READ_NEWER, false));
                    break;

                default:
                    // This check includes the fields' flags as well as the register's own flag.
                    if (register.isReadOnDemand()) {
                        readPolicy(new SvdWatchReadPolicy(SvdWatchReadPolicyType.READ_ON_DEMAND, false));
                    } else {
                        readPolicy(new SvdWatchReadPolicy(SvdWatchReadPolicyType.READ_ALWAYS, true));
                    }
                    break;
            }
            return build();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The private constructor makes the builder the only way to create an instance, and it
     * enforces a non-null policy.
     */
    private SvdWatchContext(SvdWatchReadPolicy readPolicy) {
        if (readPolicy == null) {
            throw new IllegalArgumentException("readPolicy is null");
        }
        this.readPolicy = readPolicy;
    }

    public SvdWatchReadPolicy getReadPolicy() {
        return readPolicy;
    }

    @Override
    public int hashCode() {
        return Objects.hash(readPolicy);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SvdWatchContext))
            return false;
        SvdWatchContext other = (SvdWatchContext) obj;
        return Objects.equals(readPolicy, other.readPolicy);
    }

}
