/*
 * A peripheral node: an addressable container whose children may be clusters or registers, and
 * which carries mutable read and write command strings. Copying takes two steps. The copy
 * constructor duplicates only the peripheral's own attributes under a new group. fillFrom then
 * rebuilds the source's registers and clusters as new objects parented to this peripheral,
 * recursing through each child's fillFrom.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.List;

import org.eclipse.cdt.core.IAddress;

public class SvdPeripheral extends SvdAdresableContainer {
    private String readCommand;
    private String writeCommand;

    public SvdPeripheral(SvdPeripheralGroup parent, String name, String description, IAddress address,
            String readCommand, String writeCommand) {
        super(parent, name, description, address, SvdCluster.class, SvdRegister.class);
        this.readCommand = readCommand;
        this.writeCommand = writeCommand;
    }

    /**
     * Copies name, description, address and commands but no children; call fillFrom afterwards for
     * those.
     */
    public SvdPeripheral(SvdPeripheralGroup parent, SvdPeripheral peripheral) {
        this(parent, peripheral.getName(), peripheral.getDescription(), peripheral.getAddress(),
                peripheral.getReadCommand(), peripheral.getWriteCommand());
    }

    @Override
    public SvdPeripheralGroup getParent() {
        // The cast matches both constructors, which take only an SvdPeripheralGroup parent.
        return (SvdPeripheralGroup) super.getParent();
    }

    public List<SvdCluster> getClusters() {
        return getElements(SvdCluster.class);
    }

    public List<SvdRegister> getRegisteres() {
        return getElements(SvdRegister.class);
    }

    /**
     * Registers are copied before clusters. Nothing here removes existing children, so each call
     * adds a fresh set of copies.
     */
    public void fillFrom(SvdPeripheral parent) {
        for (SvdRegister parentRegister : parent.getRegisteres()) {
            // Each copy is parented to this peripheral and filled with its own fields before it is
            // added.
            SvdRegister register = new SvdRegister(this, parentRegister);
            register.fillFrom(parentRegister);
            super.add(register);
        }

        for (SvdCluster parentCluster : parent.getClusters()) {
            SvdCluster cluster = new SvdCluster(this, parentCluster);
            cluster.fillFrom(parentCluster);
            super.add(cluster);
        }
    }

    public String getReadCommand() {
        return readCommand;
    }

    public void setReadCommand(String readCommand) {
        this.readCommand = readCommand;
    }

    public String getWriteCommand() {
        return writeCommand;
    }

    public void setWriteCommand(String writeCommand) {
        this.writeCommand = writeCommand;
    }
}
