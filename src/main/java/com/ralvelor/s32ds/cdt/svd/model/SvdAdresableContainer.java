/*
 * Container node that also carries an address. The address must not be null, and toString prints
 * it. Elements of this type sort by address through SvdAdressable.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import org.eclipse.cdt.core.IAddress;

public abstract class SvdAdresableContainer extends SvdContainer implements SvdAdressable {

    private final IAddress address;

    public SvdAdresableContainer(SvdContainer parent, String name, String description, IAddress address,
	    Class<?>... allowedClasses) {
	super(parent, name, description, allowedClasses);
	// The address is checked only after the container part is built; a null address fails
	// construction with IllegalArgumentException.
	if (address == null) {
	    throw new IllegalArgumentException("Argument address is null.");
	}
	this.address = address;
    }

    @Override
    public IAddress getAddress() {
	return address;
    }

    @Override
    public StringBuilder toString(StringBuilder builder) {
	return super.toString(builder).append(", address=").append(getAddress());
    }
}
