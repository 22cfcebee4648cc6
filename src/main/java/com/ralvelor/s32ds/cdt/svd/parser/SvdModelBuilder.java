/*
 * Builds an SvdDeviceModel tree from parsed SVD element types through the SvdTreeBuilder
 * callbacks. Each call turns one element into a model node, adds it to the parent passed in, and
 * returns it so the caller can pass it as the parent of the next level. Peripherals are placed in
 * named groups of the model held by this builder, while clusters and registers get absolute
 * addresses derived from their parent's address. Parents must exist before their children, and the
 * finished model is read through getSvdModel after the walk.
 */
package com.ralvelor.s32ds.cdt.svd.parser;

import com.ralvelor.s32ds.cdt.internal.svd.parser.SvdParserUtils;
import com.ralvelor.s32ds.cdt.svd.model.SvdAdresableContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdCluster;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdEnumeratedValue;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheralGroup;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ClusterType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueType;
import com.ralvelor.s32ds.cdt.svd.parser.model.FieldType;
import com.ralvelor.s32ds.cdt.svd.parser.model.PeripheralType;
import com.ralvelor.s32ds.cdt.svd.parser.model.RegisterType;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.math.BigInteger;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.utils.Addr64;

public class SvdModelBuilder implements SvdTreeBuilder {

    private final SvdDeviceModel svdModel;

    public SvdDeviceModel getSvdModel() {
        return svdModel;
    }

    public SvdModelBuilder(SvdDeviceDescriptor deviceDescriptor, SvdSourceType type) {
        this.svdModel = new SvdDeviceModel(deviceDescriptor, type);
    }

    @Override
    public SvdPeripheral peripheral(PeripheralType peripheral, PeripheralType derivedFrom) {
        // Group name, name and description fall back to derivedFrom when the peripheral itself
        // lacks them, but the base address and read/write commands come from the peripheral alone;
        // a blank group name is turned into null before getOrCreate.
        String groupName = getGroupName(get(peripheral, derivedFrom, PeripheralType::getGroupName));
        SvdPeripheralGroup group = svdModel.getOrCreate(groupName);
        String name = get(peripheral, derivedFrom, PeripheralType::getName);
        String description = SvdParserUtils.removeExtraSpaces(get(peripheral, derivedFrom, PeripheralType::getDescription));
        SvdPeripheral svdPeripheral = new SvdPeripheral(group, name, 
                description, new Addr64(peripheral.getBaseAddress().getValue()),
                peripheral.getReadCommand(), peripheral.getWriteCommand());
        group.add(svdPeripheral);
        return svdPeripheral;
    }

    @Override
    public SvdRegister register(SvdAdresableContainer parent, RegisterType register, String name, BigInteger offset) {
        String description = SvdParserUtils.removeExtraSpaces(register.getDescription());
        // The absolute address is the parent's address plus the register's own addressOffset plus
        // the caller's extra offset: a parent at 0x40000000 with addressOffset 0x10 and offset 0x4
        // gives 0x40000014.
        IAddress address = parent.getAddress()
                .add(register.getAddressOffset().getValue())
                .add(offset);
        BigInteger resetValue = register.getResetValue() == null ? null : register.getResetValue().getValue();
        // A register without an access attribute is treated as READ_ONLY.
        AccessType accessType = Optional.ofNullable(register.getAccess())
                .orElse(AccessType.READ_ONLY);
        // A missing size defaults to 32 bits.
        int size = (int) SvdParserUtils.getLongOrDefault(register.getSize(), 32L);
        // The last argument is true when the register declares a read action.
        SvdRegister svdRegister = new SvdRegister(parent, name, description, address, resetValue, accessType, size, register.getReadAction() != null);
        parent.add(svdRegister);
        return svdRegister;
    }

    @Override
    public SvdCluster cluster(SvdAdresableContainer parent, ClusterType cluster, String name, BigInteger offset) {
        String description = SvdParserUtils.removeExtraSpaces(cluster.getDescription());
        // Same sum as for registers: parent address, then the cluster's addressOffset, then the
        // caller's offset.
        IAddress address = parent.getAddress()
                .add(cluster.getAddressOffset().getValue())
                .add(offset);
        SvdCluster svdCluster = new SvdCluster(parent, name, description, address);
        parent.add(svdCluster);
        return svdCluster;
    }

    @Override
    public SvdField field(SvdRegister parent, FieldType field, int fbitoffset, int fbitlength) {
        String name = field.getName();
        String description = SvdParserUtils.removeExtraSpaces(field.getDescription());      
        AccessType accessType = Optional.ofNullable(field.getAccess())
                .orElse(AccessType.READ_ONLY);
        SvdField svdField = new SvdField(parent, name, description, fbitoffset, fbitlength, accessType, field.getReadAction() != null);
        parent.add(svdField);
        return svdField;
    }
    
    @Override
    public SvdEnumeratedValue enumeratedValue(SvdField svdField, EnumeratedValueType enumeratedValueType, EnumUsageType enumUsageType) {
        // A missing usage defaults to READ_WRITE.
        SvdEnumeratedValue svdEnumeratedValue = new SvdEnumeratedValue(svdField, enumeratedValueType, Optional.ofNullable(enumUsageType).orElse(EnumUsageType.READ_WRITE));
        svdField.add(svdEnumeratedValue);
        return svdEnumeratedValue;
    }

    /**
     * Returns the function's value on original, and consults derivedFrom only when that value is
     * null; it yields null when both are null or derivedFrom is absent. For example, a peripheral
     * with no description derived from one described as "UART" yields "UART".
     */
    private static <T, R> R get(T original, T derivedFrom, Function<T, R> function) {
        R result = function.apply(original);
        if (result != null) {
            return result;
        }
        if (derivedFrom == null) {
            return null;
        }
        return function.apply(derivedFrom);
    }

    /**
     * Trims the name, and maps both null and whitespace-only names to null, so "  " and an absent
     * group name reach getOrCreate the same way.
     */
    private static String getGroupName(String groupName) {
        if (groupName == null || groupName.trim().isEmpty()) {
            return null;
        }
        return groupName.trim();
    }
}
