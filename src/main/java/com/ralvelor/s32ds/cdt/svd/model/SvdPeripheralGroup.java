/*
 * A named group under a model that holds only peripherals. fillFrom copies another group's
 * peripherals, and everything below them, into this group.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.List;

public class SvdPeripheralGroup extends SvdContainer {

    public SvdPeripheralGroup(SvdModelBase model, String name) {
        super(model, name, null, SvdPeripheral.class);
    }

    /**
     * Takes only the name from the source group; peripherals come from fillFrom.
     */
    public SvdPeripheralGroup(SvdModelBase parent, SvdPeripheralGroup group) {
        this(parent, group.getName());
    }

    @Override
    public SvdModelBase getParent() {
        return (SvdModelBase) super.getParent();
    }

    public List<SvdPeripheral> getPeripherals() {
        return getElements(SvdPeripheral.class);
    }

    @Override
    protected String getChildrenName() {
        return "peripherals";
    }

    public void fillFrom(SvdPeripheralGroup parent) {
        for (SvdPeripheral parentPeripheral : parent.getPeripherals()) {
            // Each peripheral copy is built with this group as parent and fully filled before it
            // is added.
            SvdPeripheral peripheral = new SvdPeripheral(this, parentPeripheral);
            peripheral.fillFrom(parentPeripheral);
            super.add(peripheral);
        }
    }
}
