/*
 * Walks a parsed SVD device depth first and reports each element to a tree builder. Peripherals
 * come first, then their registers and clusters in document order, each register's fields and each
 * field's enumerated values. The node the builder returns for an element becomes the parent passed
 * on to its children. Dimensioned registers and clusters are expanded through DimGroup into one
 * call per instance. A missing derived peripheral raises CoreException, and incomplete field or
 * enumerated value data raises ParseRuntimeException.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;
import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.model.SvdAdresableContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdCluster;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.SvdDeviceDescriptor;
import com.ralvelor.s32ds.cdt.svd.parser.SvdTreeBuilder;
import com.ralvelor.s32ds.cdt.svd.parser.model.BitRangeType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ClusterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumerationType;
import com.ralvelor.s32ds.cdt.svd.parser.model.FieldType;
import com.ralvelor.s32ds.cdt.svd.parser.model.FieldsType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ParseRuntimeException;
import com.ralvelor.s32ds.cdt.svd.parser.model.PeripheralType;
import com.ralvelor.s32ds.cdt.svd.parser.model.RegisterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.RegistersType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class SvdWalker {

	public static void walk(SvdDeviceDescriptor deviceDescriptor, SvdTreeBuilder builder) throws CoreException {
		List<PeripheralType> types = deviceDescriptor.getDevice().getPeripherals().getPeripheral();
		for(PeripheralType peripheral: types) {
			// derivedFrom is resolved by name against the whole list, so a peripheral may derive
			// from one declared after it. The base is still walked on its own as a peripheral.
			PeripheralType derivedFrom = find(types, peripheral.getDerivedFrom());
			walkPeripheral(builder, peripheral, derivedFrom);
		}
	}

	private static void walkPeripheral(SvdTreeBuilder builder, PeripheralType peripheralType, PeripheralType derivedFrom) {
		SvdPeripheral peripheral = builder.peripheral(peripheralType, derivedFrom);
		walkClustersOrRegisters(builder, peripheral, getClustersOrRegisters(peripheralType, derivedFrom));
	}

	private static void walkCluster(SvdTreeBuilder builder, SvdAdresableContainer parent, ClusterType clusterType, String name, BigInteger offset) {
		SvdCluster cluster = builder.cluster(parent, clusterType, name, offset);
		walkClustersOrRegisters(builder, cluster, clusterType.getRegisterOrCluster());
	}

	/**
	 * Any entry that is not a RegisterType is taken as a cluster.
	 */
	private static void walkClustersOrRegisters(SvdTreeBuilder builder, SvdAdresableContainer parent, List<Object> clustersOrRegisters) {
		for(Object clusterOrRegister: clustersOrRegisters) {
			if (clusterOrRegister instanceof RegisterType) {
				RegisterType register = (RegisterType) clusterOrRegister;
				// Without dim, the element is built once with its own name and an extra offset of
				// zero. With dim, each instance gets its formatted name and its multiple of
				// dimIncrement.
				if (register.getDim() == null) {
					walkRegister(builder, parent, register, register.getName(), BigInteger.ZERO);
				}
				else {
					DimGroup.walkDimGroup(builder, new RegistersDimGroup(register), (name, offset) -> walkRegister(builder, parent, register, name, offset));
				}
			}
			else {
				ClusterType cluster = (ClusterType) clusterOrRegister;
				if (cluster.getDim() == null) {
					walkCluster(builder, parent, cluster, cluster.getName(), BigInteger.ZERO);
				}
				else {
					DimGroup.walkDimGroup(builder, new ClusterDimGroup(cluster), (name, offset) -> walkCluster(builder, parent, cluster, name, offset));
				}
			}
		}
	}

	private static void walkRegister(SvdTreeBuilder builder, SvdAdresableContainer parent, RegisterType registerType, String name, BigInteger offset) {
		SvdRegister register = builder.register(parent, registerType, name, offset); 
		FieldsType fieldsType = registerType.getFields();
		// A register without a fields element is built with no children.
		if (fieldsType == null) {
			return;
		}
		for(FieldType field: fieldsType.getField()) {
			walkField(builder, register, field);
		}
	}

	private static void walkField(SvdTreeBuilder builder, SvdRegister parent, FieldType fieldType) {
		FieldData fieldData = getFieldData(fieldType);
		// The bit position is resolved first, so a field without a usable bit range fails before
		// any node is built for it.
		SvdField field = builder.field(parent, fieldType, fieldData.offset, fieldData.length);

		// Each enumeratedValues group is walked with its own usage value, so one field can pass
		// several groups to the builder.
		for(EnumerationType enumerationType: fieldType.getEnumeratedValues()) {
			for(EnumeratedValueType enumeratedValueType: enumerationType.getEnumeratedValue()) {
				walkEnumeratedValueType(builder, field, enumeratedValueType, enumerationType.getUsage());
			}
		}
	}

	private static void walkEnumeratedValueType(SvdTreeBuilder builder, SvdField field, EnumeratedValueType enumeratedValueType, EnumUsageType enumUsageType) {
		// Every enumerated value must carry a value, and the error names both the field and the
		// entry.
		if (enumeratedValueType.getValue() == null)
			throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_field_0_enumeratedvalue_1_requires_value, field.getName(), enumeratedValueType.getName()));

		builder.enumeratedValue(field, enumeratedValueType, enumUsageType);
	}

	private static class FieldData {
		public final int offset;
		public final int length;

		FieldData(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * Accepts three bit-range forms in priority order: bitOffset with bitWidth, then bitRange,
	 * then lsb with msb. The first form present wins, and a field with none of them is rejected.
	 */
	private static FieldData getFieldData(FieldType field) {
		String name = field.getName();

		ScaledNonNegativeInteger bitOffset = field.getBitOffset();
		if (bitOffset != null) {
			ScaledNonNegativeInteger bitWidth = field.getBitWidth();
			if (bitWidth == null)
				throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_field_0_with_bitoffset_should_have_bitwidth, name));

			return new FieldData(bitOffset.getValue().intValue(), bitWidth.getValue().intValue());
		}

		BitRangeType bitRange = field.getBitRange();
		if (bitRange != null) {
			return new FieldData(bitRange.getOffset(), bitRange.getWidth());
		}

		ScaledNonNegativeInteger lsb = field.getLsb();
		if (lsb != null) {
			ScaledNonNegativeInteger msb = field.getMsb();
			if (msb == null)
				throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_field_0_with_lsb_should_have_msb, name));

			int fbitoffset = lsb.getValue().intValue();
			// The width counts both ends. Example: lsb 4 and msb 7 give offset 4 and width 4.
			return new FieldData(fbitoffset, msb.getValue().intValue() - fbitoffset + 1);
		}

		throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_field_0_requires_some_description_of_the_bit_range, name));
	}

	/**
	 * A derived peripheral lists its own registers ahead of the base's. A derived peripheral
	 * without registers of its own reuses the base's list, and a peripheral that derives from
	 * nothing uses its own list.
	 */
	private static List<Object> getClustersOrRegisters(PeripheralType peripheral, PeripheralType derivedFrom) {
		RegistersType registersType = derivedFrom == null ? peripheral.getRegisters() : derivedFrom.getRegisters();
		if (derivedFrom != null && peripheral.getRegisters() != null) { // its own registers first, then those it derives
			// Copying into a new list keeps the peripheral's parsed list unchanged when the base
			// entries are appended.
			List<Object> clustersOrRegisters = new ArrayList<>(peripheral.getRegisters().getClusterOrRegister());
			clustersOrRegisters.addAll(registersType.getClusterOrRegister());
			return clustersOrRegisters;
		}
		return registersType.getClusterOrRegister();
	}

	/**
	 * Linear search by exact, case-sensitive name. The first match wins when names repeat, and a
	 * name with no match raises CoreException.
	 */
	private static PeripheralType find(List<PeripheralType> types, String derivedFrom) throws CoreException {
		if (derivedFrom == null)
			return null;

		for(PeripheralType peripheralType: types) {
			if (peripheralType.getName().equals(derivedFrom)) {
				return peripheralType;
			}
		}

		throw new CoreException(SvdActivator.getInstance().createError(NLS.bind(Messages.SvdWalker_cannot_find_referenced_peripheral_with_name_0, derivedFrom)));
	}
}
