/*
 * Static helpers for DSF requests. One looks up a service for the request's session through the
 * shared tracker manager. One walks up a DM context to its memory context ancestor. One packs a
 * number into a fixed-size byte array in big- or little-endian order.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;
import com.ralvelor.s32ds.ext.cdt.dsf.session.DsfSessionDsfServiceTrackerManager;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.IntStream;

import org.eclipse.cdt.dsf.datamodel.DMContexts;
import org.eclipse.cdt.dsf.datamodel.IDMContext;
import org.eclipse.cdt.dsf.debug.service.IMemory;

public class SvdDsfRequestors {

	public static <T> T getService(DsfRequest<SvdDsfMemoryRange,?> request, Class<T> clazz) throws DsfSessionInactiveException {
		return DsfSessionDsfServiceTrackerManager.getInstance().computeIfAbsent(request.session).getService(clazz);
	}
	
	public static IMemory.IMemoryDMContext getMemoryContext(IDMContext idmContext) {
		return DMContexts.getAncestorOfType(idmContext, IMemory.IMemoryDMContext.class);
	}
	
	public static byte[] getByteBuffer(BigInteger value, int byteSize, boolean isBigEndian) {
		// Only the low 64 bits of the value are kept. Because the shift below is signed, a
		// negative value fills any bytes past the eighth with 0xFF.
		AtomicLong remaining = new AtomicLong(value.longValue());
		byte[] result = new byte[byteSize];
		// least significant byte first, placed at the indexes given by the stream
		try (IntStream stream = createIntStream(byteSize, isBigEndian)) {
			// The stream is infinite, so limit(byteSize) stops it. Each index receives the current
			// low byte before the value shifts right by 8. For example, 0x1234 with byteSize 2 in
			// big-endian order writes index 1 = 0x34 and then index 0 = 0x12, giving {0x12, 0x34};
			// little-endian order gives {0x34, 0x12}.
			stream.limit(byteSize).forEach(index -> result[index] = (byte) ((remaining.getAndUpdate(l -> l >>= 8) & 0xFF))); 
		}
		return result;
	}
	
	private static IntStream createIntStream(int byteSize, boolean isBigEndian) {
		if (isBigEndian) {
			// Counts down from the last index, so the least significant byte lands at the end of
			// the array.
			return IntStream.iterate(byteSize-1, i -> --i);
		} else {
			return IntStream.iterate(0, i -> ++i);
		}
	}
	
}
