/*
 * Base of the named SVD model elements: it holds a fixed name and description, gives the name as
 * the element's path segment and builds its text through toString(StringBuilder), which a subclass
 * can extend with its own fields. Equality and hash use the concrete class and both fields.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.Objects;

public abstract class SvdNamedElement {

    private final String name;
    private final String description;

    public SvdNamedElement(String name, String description) {
	this.name = name;
	this.description = description;
    }

    public String getName() {
	return name;
    }

    public String getDescription() {
	return description;
    }

    /**
     * @return the element's own path segment; an element without a name is spelled {@code null}
     */
    public String getPath() {
	return String.valueOf(name);
    }

    public StringBuilder toString(StringBuilder builder) {
	return builder.append("name=").append(name).append(", description=").append(description);
    }

    public StringBuilder toString(String prefix, StringBuilder builder) {
	// Example: a subclass Foo named A with description d and prefix "  " gives "  Foo [name=A,
	// description=d]".
	builder.append(prefix).append(getClass().getSimpleName()).append(" [");
	return toString(builder).append("]");
    }

    @Override
    public String toString() {
	return toString("", new StringBuilder()).toString();
    }

    @Override
    public int hashCode() {
	return Objects.hash(name, description);
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	// Comparing classes rather than using instanceof keeps two different subclasses unequal even
	// when they have the same name and description.
	if (obj == null || getClass() != obj.getClass()) {
	    return false;
	}
	SvdNamedElement other = (SvdNamedElement) obj;
	return Objects.equals(name, other.name) && Objects.equals(description, other.description);
    }
}
