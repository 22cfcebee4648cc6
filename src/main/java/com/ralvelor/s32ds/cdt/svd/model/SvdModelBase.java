/*
 * The root of a peripheral tree. It is a container with no parent, named after its source type,
 * and its children default to peripheral groups. Full-path lookup accepts an optional leading
 * segment equal to the type name and strips it before the container lookup runs. Short-path lookup
 * skips the group level: it searches peripherals gathered from every group and resolves any
 * remaining segments inside the matching peripheral. Equality and hashing extend the container's
 * own with the source type and UID.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class SvdModelBase extends SvdContainer {
    private final String uid;
    private final SvdSourceType type;

    /**
     * Models built this way accept only SvdPeripheralGroup children.
     */
    protected SvdModelBase(String UID, SvdSourceType type) {
        this(UID, type, SvdPeripheralGroup.class);
    }

    public SvdModelBase(String UID, SvdSourceType type, Class<?>... allowedClasses) {
        // A null parent marks this as the root. The element name is the source type's enum name,
        // which is also the prefix that getByPath strips.
        super(null, type.name(), null, allowedClasses);
        this.uid = UID;
        this.type = type;
    }

    public SvdSourceType getType() {
        return type;
    }

    @Override
    public SvdModelBase getModel() {
        return this;
    }

    @Override
    public SvdChildElement getByPath(String path) {
        String[] strings = convertToNull(PATH_SEPARATED_STRINGS.asArray(path));
        // A path with no segments resolves to nothing rather than to the root.
        if (strings.length == 0) {
            return null;
        }
        // If the first segment equals the type name, it is dropped. For example, segments [TYPE,
        // P, R] are rejoined as [P, R] and passed to the container lookup.
        if (type.name().equals(strings[0])) {
            return super.getByPath(PATH_SEPARATED_STRINGS.toString(Arrays.copyOfRange(strings, 1, strings.length)));

        }
        // Without the prefix, the original path string is passed on unchanged.
        return super.getByPath(path);
    }

    /**
     * Find by short path with layout: [peripherlal].[cluster...].[register|field...] ignoring model name and root
     * {@code SvdPeripheralGroup}
     *
     * @param path
     *            Short path
     */
    public SvdChildElement getByShortPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path argument is null");
        }
        String[] strings = PATH_SEPARATED_STRINGS.asArray(path);
        // If peripherals in different groups share a name, findAny may return any one of them.
        Optional<SvdPeripheral> optional = getPeripherals().stream().filter(p -> strings[0].equals(p.getName()))
                .findAny();
        if (!optional.isPresent()) {
            return null;
        }
        SvdPeripheral peripheral = optional.get();
        // A single segment names the peripheral itself. Longer paths are rejoined without the
        // first segment and resolved relative to that peripheral.
        if (strings.length == 1) {
            return peripheral;
        } else {
            return peripheral
                    .getByPath(PATH_SEPARATED_STRINGS.toString(Arrays.copyOfRange(strings, 1, strings.length)));
        }
    }

    public List<SvdPeripheral> getPeripherals() {
        // Builds a new list on every call, with peripherals flattened in group order.
        return getPeripheralGroups().stream().map(g -> g.getPeripherals()).flatMap(c -> c.stream())
                .collect(Collectors.toList());
    }

    public List<SvdPeripheralGroup> getPeripheralGroups() {
        return getElements(SvdPeripheralGroup.class);
    }

    public String getUID() {
        return uid;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Mixes the container's hash with type and UID, so models that differ only in UID hash
        // differently.
        result = prime * result + Objects.hash(type, uid);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The container's equality must hold before the model-specific fields are compared.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof SvdModelBase))
            return false;
        SvdModelBase other = (SvdModelBase) obj;
        return type == other.type && Objects.equals(uid, other.uid);
    }
}
