/*
 * Adapts a parsed register to the DimGroup view by forwarding its name, dim, dimIncrement and
 * dimIndex. The shared dimension walk can then expand register arrays into named, offset
 * instances.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.svd.parser.model.DimIndexType;
import com.ralvelor.s32ds.cdt.svd.parser.model.RegisterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;

public class RegistersDimGroup implements DimGroup {
	private final RegisterType register;

	RegistersDimGroup(RegisterType register) {
		this.register = register;
	}

	@Override
	public String getName() {
		return register.getName();
	}

	@Override
	public ScaledNonNegativeInteger getDim() {
		return register.getDim();
	}

	@Override
	public ScaledNonNegativeInteger getDimIncrement() {
		return register.getDimIncrement();
	}

	@Override
	public DimIndexType getDimIndex() {
		return register.getDimIndex();
	}
}
