/*
 * Tree node that owns an ordered set of children, limited to a list of allowed classes. add
 * rejects null, disallowed types and any child equal to one already present, and children stay in
 * insertion order. getByPath walks the tree one name segment at a time, while flattened,
 * getElements and toString read the children in that same order.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.ext.orbit.strings.SeparatedStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class SvdContainer extends SvdChildElement {

    protected final static SeparatedStrings PATH_SEPARATED_STRINGS = new SeparatedStrings(PATH_SEPARATOR);

    /**
     * Uniqueness relies on the children's equals and hashCode, which include the parent; iteration
     * follows insertion order.
     */
    private final Set<SvdChildElement> children = new LinkedHashSet<>();
    private final Class<?>[] allowedClasses;

    public SvdContainer(SvdContainer parent, String name, String description, Class<?>... allowedClasses) {
	super(parent, name, description);
	this.allowedClasses = allowedClasses;
    }

    public SvdChildElement getByPath(String path) {
	if (path == null) {
	    throw new IllegalArgumentException("path argument is null");
	}
	// Example: "P/R/F" becomes three segments. P must be a child of this container, R a child of
	// P, and F a child of R; a non-container child met before the last segment makes the next step
	// return null.
	String[] strings = convertToNull(PATH_SEPARATED_STRINGS.asArray(path));
	SvdContainer container = this;
	SvdChildElement child = null;
	for (int i = 0; i < strings.length; i++) {
	    if (container == null) {
		return null;
	    }
	    child = container.getChild(strings[i]);
	    if (child == null) {
		return null;
	    }
	    if (child instanceof SvdContainer) {
		container = (SvdContainer) child;
	    } else {
		container = null;
	    }
	}
	// With no segments the loop never runs, and null is returned.
	return child;
    }

    // Path segments spelled "null" stand for elements without a name.
    protected static String[] convertToNull(String[] strings) {
	for (int i = 0; i < strings.length; i++) {
	    if ("null".equals(strings[i])) {
		strings[i] = null;
	    }
	}
	return strings;
    }

    /**
     * Names compare with Objects.equals, so a null name finds a child that has no name.
     */
    public SvdChildElement getChild(String name) {
	Optional<SvdChildElement> optional = children.stream()
		.filter(e -> Objects.equals(name, e.getName()))
		.findAny();
	return optional.orElse(null);
    }

    public void add(SvdChildElement child) {
	if (child == null) {
	    throw new IllegalArgumentException("Child argument is null");
	}
	if (!isAllowed(child)) {
	    throw new IllegalArgumentException(new StringBuilder()
		    .append("Child should be instance of:\n")
		    .append(String.join(" or ", Arrays.stream(allowedClasses)
			    .map(c -> c.getName())
			    .collect(Collectors.toList())))
		    .append("\nbut was: ")
		    .append(child.getClass().getName()).toString());
	}
	if (children.contains(child)) {
	    throw new IllegalStateException(new StringBuilder("Equal children already exist:")
		    .append(child).toString());
	}
	children.add(child);
    }

    private boolean isAllowed(SvdChildElement child) {
	for (int i = 0; i < allowedClasses.length; i++) {
	    if (allowedClasses[i].isInstance(child)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Returns a copy, so callers can't change the set, and later adds don't show up in it.
     */
    public List<SvdChildElement> getChildren() {
	return Collections.unmodifiableList(new ArrayList<>(children));
    }

    /**
     * The cast follows equals, which in SvdChildElement requires the same class. Children compare
     * as sets, so their order doesn't matter, and each child is compared by its own equals.
     */
    public boolean deepEquals(Object obj) {
	if (!this.equals(obj)) {
	    return false;
	}

	SvdContainer other = (SvdContainer) obj;
	return this.children.equals(other.children);
    }

    @Override
    public Stream<SvdChildElement> flattened() {
	return Stream.concat(Stream.of(this),
		children.stream()
			.flatMap(SvdChildElement::flattened));
    }

    protected String getChildrenName() {
	return "children";
    }

    @Override
    public StringBuilder toString(String prefix, StringBuilder builder) {
	super.toString(prefix, builder);
	if (children.size() > 0) {
	    builder.append(", ").append(getChildrenName()).append(":\n");
	    int i = 0;
	    for (SvdChildElement child : children) {
		child.toString(prefix + "\t", builder);
		// Separates children with newlines but adds none after the last one.
		if (i < children.size() - 1) {
		    builder.append("\n");
		}
		i++;
	    }
	    return builder;
	}
	return builder;
    }

    protected <T> List<T> getElements(Class<T> t) {
	return Collections.unmodifiableList(getChildren().stream()
		.filter(e -> t.isInstance(e))
		.map(e -> (T) e)
		.collect(Collectors.toList()));
    }

    @Deprecated
    public void remove(SvdChildElement childElement) {
	children.remove(childElement);
    }
}
