/*
 * Callback contract for turning parsed SVD elements into model nodes, with one method per level:
 * peripheral, cluster, register, field and enumerated value. Each method receives the already
 * built parent node where there is one and returns the new node, so a walker over the parsed tree
 * can hand it down as the parent for the next level.
 */
package com.ralvelor.s32ds.cdt.svd.parser;

import com.ralvelor.s32ds.cdt.svd.model.SvdAdresableContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdCluster;
import com.ralvelor.s32ds.cdt.svd.model.SvdEnumeratedValue;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.model.ClusterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueType;
import com.ralvelor.s32ds.cdt.svd.parser.model.FieldType;
import com.ralvelor.s32ds.cdt.svd.parser.model.PeripheralType;
import com.ralvelor.s32ds.cdt.svd.parser.model.RegisterType;

import java.math.BigInteger;

public interface SvdTreeBuilder {
    SvdPeripheral peripheral(PeripheralType peripheral, PeripheralType derivedFrom);

    SvdCluster cluster(SvdAdresableContainer parent, ClusterType cluster, String name, BigInteger offset);

    SvdRegister register(SvdAdresableContainer parent, RegisterType register, String name, BigInteger offset);

    SvdField field(SvdRegister parent, FieldType field, int fbitoffset, int fbitlength);
    
    SvdEnumeratedValue enumeratedValue(SvdField svdField, EnumeratedValueType enumeratedValueType, EnumUsageType enumUsageType);
}
