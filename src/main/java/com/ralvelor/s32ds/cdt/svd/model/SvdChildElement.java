/*
 * Base for model nodes that sit under a container parent, or under no parent at the root. It
 * builds a slash-separated path from the parent chain and finds the enclosing model by walking up
 * the parents. Equality and hashing include the parent, so two same-named elements under different
 * parents differ.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.stream.Stream;

public abstract class SvdChildElement extends SvdNamedElement {

    protected static final String PATH_SEPARATOR = "/";
    private final SvdContainer parent;

    public SvdChildElement(SvdContainer parent, String name, String description) {
	super(name, description);
	this.parent = parent;
    }

    public SvdContainer getParent() {
	return parent;
    }

    /**
     * Example: a parent whose path is "A" and an own segment "B" give "A/B"; with no parent, only
     * the own segment is returned.
     */
    @Override
    public String getPath() {
	return (parent == null ? "" : parent.getPath() + PATH_SEPARATOR) + super.getPath();
    }

    /**
     * The walk starts at this element itself, so a model returns itself; null comes back if no
     * ancestor is an SvdModelBase.
     */
    public SvdModelBase getModel() {
	SvdChildElement childElement = this;
	do {
	    if (childElement instanceof SvdModelBase) {
		return (SvdModelBase) childElement;
	    }
	    childElement = childElement.getParent();
	} while (childElement != null);
	return null;
    }

    public Stream<SvdChildElement> flattened() {
	return Stream.of(this);
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = super.hashCode();
	result = prime * result + ((parent == null) ? 0 : parent.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (!super.equals(obj)) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	SvdChildElement other = (SvdChildElement) obj;
	if (parent == null) {
	    if (other.parent != null) {
		return false;
	    }
	} else if (!parent.equals(other.parent)) {
	    return false;
	}
	return true;
    }

    @Override
    public StringBuilder toString(StringBuilder builder) {
	return super.toString(builder)
		.append(", parent=")
		.append(parent == null ? "<none>" : parent.getName());
    }
}
