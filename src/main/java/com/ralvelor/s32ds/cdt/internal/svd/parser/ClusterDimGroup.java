/*
 * Adapts a parsed cluster to the DimGroup view by forwarding its name, dim, dimIncrement and
 * dimIndex. The shared dimension walk can then repeat clusters the same way it repeats registers.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.svd.parser.model.ClusterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.DimIndexType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;

public class ClusterDimGroup implements DimGroup {
	private final ClusterType cluster;

	ClusterDimGroup(ClusterType cluster) {
		this.cluster = cluster;
	}

	@Override
	public String getName() {
		return cluster.getName();
	}

	@Override
	public ScaledNonNegativeInteger getDim() {
		return cluster.getDim();
	}

	@Override
	public ScaledNonNegativeInteger getDimIncrement() {
		return cluster.getDimIncrement();
	}

	@Override
	public DimIndexType getDimIndex() {
		return cluster.getDimIndex();
	}
}
