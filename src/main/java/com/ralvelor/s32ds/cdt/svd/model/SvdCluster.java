/*
 * Addressed group that accepts only registers and nested clusters as children. fillFrom
 * deep-copies another cluster's subtree into this one: it copies, fills and adds each register,
 * then does the same for each nested cluster, recursing down.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.List;

import org.eclipse.cdt.core.IAddress;

public class SvdCluster extends SvdAdresableContainer {

    public SvdCluster(SvdAdresableContainer parent, String name, String description, IAddress address) {
	super(parent, name, description, address, SvdCluster.class, SvdRegister.class);
    }

    public SvdCluster(SvdAdresableContainer parent, SvdCluster cluster) {
	this(parent, cluster.getName(), cluster.getDescription(), cluster.getAddress());
    }

    /**
     * The cast holds because both constructors take an SvdAdresableContainer parent.
     */
    @Override
    public SvdAdresableContainer getParent() {
	return (SvdAdresableContainer) super.getParent();
    }

    public List<SvdCluster> getClusters() {
	return getElements(SvdCluster.class);
    }

    public List<SvdRegister> getRegisteres() {
	return getElements(SvdRegister.class);
    }

    /**
     * Registers are added before clusters, which sets the child order; a copy equal to an existing
     * child makes add throw IllegalStateException.
     */
    public void fillFrom(SvdCluster parent) {
	for (SvdRegister parentPeripheral : parent.getRegisteres()) {
	    SvdRegister register = new SvdRegister(this, parentPeripheral);
	    register.fillFrom(parentPeripheral);
	    super.add(register);
	}

	for (SvdCluster parentCluster : parent.getClusters()) {
	    SvdCluster cluster = new SvdCluster(this, parentCluster);
	    cluster.fillFrom(parentCluster);
	    super.add(cluster);
	}
    }

}
