/*
 * Composite model whose members are device models, handed to the composite base.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import java.util.Collection;

public class SvdCompositeDeviceModel extends SvdCompositeModel<SvdDeviceModel> {

    public SvdCompositeDeviceModel(Collection<SvdDeviceModel> models) {
	super(SvdDeviceModel.class, models);

    }

}
