/*
 * Device model whose children are peripheral groups, one per group name, created on demand through
 * getOrCreate; direct add is refused. mergeWith copies into this model each peripheral of another
 * model whose name is not yet present.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import com.ralvelor.s32ds.cdt.svd.parser.SvdDeviceDescriptor;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SvdDeviceModel extends SvdModelBase {

    private final Map<String, SvdPeripheralGroup> peripheralGroups = new HashMap<>();
    /**
     * Group for peripherals without a group name; it becomes a child only when getOrCreate is
     * first called with null.
     */
    private final SvdPeripheralGroup defaultGroup = new SvdPeripheralGroup(this, (String) null);

    public SvdDeviceModel(SvdDeviceDescriptor deviceDescriptor, SvdSourceType type) {
	super(deviceDescriptor.getUID(), type);

    }

    @Override
    public void add(SvdChildElement child) {
	throw new UnsupportedOperationException("Use getOrCreate");
    }

    public SvdPeripheralGroup getOrCreate(String groupName) {
	// HashMap accepts a null key, so null maps to defaultGroup. The parent add is called directly
	// because this class's add always throws.
	return peripheralGroups.computeIfAbsent(groupName, k -> {
	    SvdPeripheralGroup result;
	    if (k == null) {
		result = defaultGroup;
	    } else {
		result = new SvdPeripheralGroup(this, groupName);
	    }
	    super.add(result);
	    return result;
	});
    }

    public void mergeWith(SvdModelBase additionalModel) {
	List<SvdPeripheral> additionalPeripherals = additionalModel.getPeripherals();
	for (SvdPeripheral newPeripheral : additionalPeripherals) {
	    String newPeripheralName = newPeripheral.getName();
	    boolean containsPeripheral = getPeripherals().stream().anyMatch(peripheral -> {
		return newPeripheralName.equals(peripheral.getName());
	    });
	    if (!containsPeripheral) {
		SvdPeripheralGroup group = getOrCreate(newPeripheral.getParent().getName());
		SvdPeripheral peripheralToAdd = new SvdPeripheral(group, newPeripheral);
		peripheralToAdd.fillFrom(newPeripheral);
		group.add(peripheralToAdd);
	    }
	}
    }
}
