package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;

import java.math.BigInteger;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.debug.core.model.MemoryByte;

public class SvdDsfMemoryRanges {
	public static SvdDsfMemoryRange toRange(SvdRegister r, boolean align) {
		// With align on, alignment equals the size in bytes, otherwise 1.
		int bytesSize = toBytes(r);
		return new SvdDsfMemoryRange(r.getAddress(), bytesSize, align ? bytesSize : 1);
	}

	public static int toBytes(SvdRegister r) {
		// Integer division: a 12-bit register counts as 1 byte.
		return r.getBitLength() / 8;
	}

	public static BigInteger extract(SvdDsfMemoryRange containingRange, MemoryByte[] memoryBytes,
			SvdDsfMemoryRange range) {
		IAddress address = range.getAddress();

		// Offset of the requested range inside the containing buffer, e.g. containing range at
		// 0x1000 and range at 0x1004 gives 4.
		int offset = containingRange.getAddress().distanceTo(address).intValue();
		if (!exists(memoryBytes, offset, range.getSize()))
			return null;

		// Endianness and readability are checked on the first byte only.
		if (!memoryBytes[offset].isEndianessKnown()) {
			SvdActivator.getInstance().logError("Endianess is unknown for address " + address);
			return null;
		}
		if (!memoryBytes[offset].isReadable())
			return null;

		return extract(memoryBytes, offset, range.getSize());
	}

	public static BigInteger extract(MemoryByte[] memoryBytes) {
		return extract(memoryBytes, 0, memoryBytes.length);
	}

	/**
	 * Represent bytes[offset : offset + size] of MemoryByte array as unsigned BigInteger
	 * @param memoryBytes - bytes to extract
	 * @param offset - the index of the first byte to extract
	 * @param size - the number of bytes to extract
	 * @return BigInteger represent bytes[offset: offset + size]
	 */
	public static BigInteger extract(MemoryByte[] memoryBytes, int offset, int size) {
		if (!exists(memoryBytes, offset, size))
			return null;

		// The extra leading zero byte keeps the BigInteger non-negative: a single byte 0xFF gives
		// 255, not -1.
		byte[] bytes = new byte[size + 1];
		bytes[0] = 0;
		// Little-endian bytes are reversed into the big-endian order BigInteger expects, e.g.
		// memory 0x34, 0x12 gives 0x1234.
		if (!memoryBytes[offset].isBigEndian()) {
			for (int i = 0; i < size; i++) {
				bytes[i + 1] = memoryBytes[offset + size - 1 - i].getValue();
			}
		} else {
			for (int i = 0; i < size; i++) {
				bytes[i + 1] = memoryBytes[offset + i].getValue();
			}
		}

		return new BigInteger(bytes);
	}

	/**
	 * Check if MemoryByte array bytes[offset : offset + size] has non-null values
	 * @param memoryBytes - memory byte array to check
	 * @param offset - first index
	 * @param size - number of bytes to check
	 * @return true if bytes[offset : offset + size] are not null, false otherwise
	 */
	private static boolean exists(MemoryByte[] memoryBytes, int offset, int size) {
		// Precondition: offset + size must not exceed the array length.
		for (int i = offset; i < offset + size; i++) {
			if (memoryBytes[i] == null)
				return false;
		}
		return true;
	}
}
