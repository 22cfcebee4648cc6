package com.ralvelor.s32ds.ext.cdt.dsf;

import java.math.BigInteger;

import org.eclipse.debug.core.model.MemoryByte;

/**
 * Conversions between values, bytes and the hex text of debugger commands. Hex text lists the bytes in memory order
 * when it is big-endian; little-endian text holds each word of {@code alignment} bytes reversed.
 */
public class DsfConversions {

	private DsfConversions() {
	}

	/**
	 * @return the unsigned value as {@code size} bytes, most significant first
	 */
	public static byte[] toBytes(BigInteger value, int size) {
		byte[] bytes = new byte[size];
		byte[] raw = value.toByteArray();
		for (int i = 0; i < size && i < raw.length; i++) {
			bytes[size - 1 - i] = raw[raw.length - 1 - i];
		}
		return bytes;
	}

	public static String toHexString(byte[] bytes) {
		return toHexString(bytes, true, 1);
	}

	public static String toHexString(byte[] bytes, boolean bigEndian, int alignment) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			builder.append(String.format("%02x", bytes[index(i, bigEndian, alignment)])); //$NON-NLS-1$
		}
		return builder.toString();
	}

	/**
	 * @return the console text without white space and quotes
	 */
	public static String cleanUp(String output) {
		return output == null ? "" : output.replaceAll("[\\s\"]|\\\\n", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public static Byte[] toByteArray(String hex, boolean bigEndian, int alignment) {
		Byte[] bytes = new Byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[index(i, bigEndian, alignment)] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/**
	 * @return readable memory bytes with the given flags; a {@code null} byte stays unreadable
	 */
	public static MemoryByte[] toMemoryBytes(Byte[] bytes, byte flags) {
		MemoryByte[] memoryBytes = new MemoryByte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			memoryBytes[i] = bytes[i] == null ? new MemoryByte((byte) 0, (byte) (flags & ~MemoryByte.READABLE))
					: new MemoryByte(bytes[i], (byte) (flags | MemoryByte.READABLE));
		}
		return memoryBytes;
	}

	private static int index(int i, boolean bigEndian, int alignment) {
		if (bigEndian) {
			return i;
		}
		int word = i - i % alignment;
		return word + alignment - 1 - i % alignment;
	}
}
