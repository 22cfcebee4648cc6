/*
 * Reads, writes and matches bit fields inside register values held as BigInteger, first clipping
 * values to the parent register's bit width. Reading shifts the field down and masks it, and
 * writing clears the field's bits and ORs the shifted value in. Matching compares against
 * enumerated values after removing their don't-care bits. Masks come from getMask, which reuses
 * cached constants for common widths.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import com.ralvelor.s32ds.cdt.svd.model.SvdEnumeratedValue;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumeratedValueDataType;

import java.math.BigInteger;
import java.util.List;
import java.util.stream.Collectors;

public class SvdFields {

	/**
	 * Masks of n low one bits, built once so that getMask can return them for common widths
	 * without allocating.
	 */
	public static final BigInteger ALL_BITS_ON_8 = allBits(8);
	public static final BigInteger ALL_BITS_ON_16 = allBits(16);
	public static final BigInteger ALL_BITS_ON_32 = allBits(32);
	public static final BigInteger ALL_BITS_ON_64 = allBits(64);
	public static final BigInteger ALL_BITS_ON_128 = allBits(128);
	
	public static List<SvdEnumeratedValue> matchEnumeratedValues(SvdField field, List<SvdEnumeratedValue> values, BigInteger fieldValue) {
		return values.stream().filter(v -> matchEnumeratedValue(field, fieldValue, v.getValue())).collect(Collectors.toList());
	}
	
	/**
	 * The don't-care bits are cleared before comparing: with a 4-bit field, don't-care 0b0011 and
	 * field value 0b1010, the mask is 0b1100 and 0b1000 is compared.
	 */
	public static boolean matchEnumeratedValue(SvdField field, BigInteger fieldValue, EnumeratedValueDataType valueDataType) {
		BigInteger doNotCareMask = valueDataType.getDoNotCareMask();
		BigInteger cleanedValue = fieldValue.and(doNotCareMask.xor(getMask(field.getBitLength())));
		return valueDataType.getValue().equals(cleanedValue);
	}

	/**
	 * Extracts field value from register value
	 */
	public static BigInteger getFieldValue(SvdField field, BigInteger registerValue) {
		int rBitLength = field.getParent().getBitLength();
		int fBitOffset = field.getBitOffset();
		int fBitLength = field.getBitLength();

		BigInteger rMask = getMask(rBitLength);
		registerValue = registerValue.and(rMask);

		// The xor mask keeps the low fBitLength bits, and its other set bits lie above the
		// register width, where the masked, shifted value has none; for example, 8-bit 0xB4 with
		// offset 2 and length 3 shifts to 0x2D and gives 5.
		BigInteger shiftRight = registerValue.shiftRight(fBitOffset);
		BigInteger shiftLeftMask = rMask.shiftLeft(fBitLength);
		BigInteger xorMask = shiftLeftMask.xor(rMask);
		return shiftRight.and(xorMask);
	}
	
	public static BigInteger applyFieldEnumeratedValue(SvdField field, BigInteger registerValue, EnumeratedValueDataType valueDataType) {
		return applyFieldValue(field, registerValue, valueDataType.getValue(), valueDataType.getDoNotCareMask());
	}
	
	public static BigInteger applyFieldValue(SvdField field, BigInteger registerValue, BigInteger fieldValue) {
		return applyFieldValue(field, registerValue, fieldValue, null);
	}

	public static BigInteger applyFieldValue(SvdField field, BigInteger registerValue, BigInteger fieldValue,
			BigInteger doNotCareMask) {
		int rBitLength = field.getParent().getBitLength();
		int fBitOffset = field.getBitOffset();
		int fBitLength = field.getBitLength();

		BigInteger rMask = getMask(rBitLength);

		registerValue = registerValue.and(rMask);

		BigInteger fMask = getMask(fBitLength);
		fieldValue = fieldValue.and(fMask);
		
		// Don't-care bits are removed from the field mask, so the register keeps its own bits
		// there.
		if (doNotCareMask != null) {
			fMask = fMask.xor(doNotCareMask);
		}
		
		fMask = fMask.shiftLeft(fBitOffset).and(rMask);
		// Inverting within the register width gives a mask that clears only the field; with 8-bit
		// 0xFF, offset 4, length 2 and value 1, the result is 0xDF.
		fMask = fMask.xor(rMask);

		registerValue = registerValue.and(fMask);
		fieldValue = fieldValue.shiftLeft(fBitOffset);

		return registerValue.or(fieldValue);
	}

	public static BigInteger getMask(int bitLength) {
		switch (bitLength) {
		case 8:
			return ALL_BITS_ON_8;
		case 16:
			return ALL_BITS_ON_16;
		case 32:
			return ALL_BITS_ON_32;
		case 64:
			return ALL_BITS_ON_64;
		case 128:
			return ALL_BITS_ON_128;
		default:
			return allBits(bitLength);
		}
	}

	public static BigInteger allBits(int bitLength) {
		return BigInteger.ONE.shiftLeft(bitLength).subtract(BigInteger.ONE);
	}

}
