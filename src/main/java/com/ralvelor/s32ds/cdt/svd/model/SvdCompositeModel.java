/*
 * Model that holds several models as its children and answers queries by combining their answers.
 * Its UID joins the member UIDs. Peripherals and groups are concatenated in member order, and
 * short-path lookup takes the first member that finds the path.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SvdCompositeModel<T extends SvdModelBase> extends SvdModelBase {

    private final Class<T> clazz;

    protected SvdCompositeModel(Class<T> clazz, Collection<T> models) {
	super(createUID(models), SvdSourceType.COMPOSITE, clazz);
	this.clazz = clazz;
	for (SvdModelBase svdModelBase : models) {
	    add(svdModelBase);
	}

    }

    /**
     * A composite has no single path, so asking for one always throws.
     */
    @Override
    public String getPath() {
	throw new IllegalStateException();
    }

    public List<T> getModels() {
	return getElements(clazz);
    }

    /**
     * Members are asked in order; a null from one falls through to the next, and null is returned
     * if none match.
     */
    @Override
    public SvdChildElement getByShortPath(String path) {
	return getModels().stream()
		.map(m -> m.getByShortPath(path))
		.filter(Objects::nonNull)
		.findFirst()
		.orElse(null);
    }

    @Override
    public List<SvdPeripheralGroup> getPeripheralGroups() {
	return getModels().stream()
		.map(SvdModelBase::getPeripheralGroups)
		.flatMap(Collection::stream)
		.collect(Collectors.toList());
    }

    @Override
    public List<SvdPeripheral> getPeripherals() {
	return getModels().stream()
		.map(SvdModelBase::getPeripherals)
		.flatMap(Collection::stream)
		.collect(Collectors.toList());
    }

    /**
     * Example: members with UIDs "a" and "b", in that order, give "a|b".
     */
    private static String createUID(Collection<? extends SvdModelBase> models) {
	return String.join("|", models.stream()
		.map(m -> m.getUID())
		.collect(Collectors.toList()));
    }

}
