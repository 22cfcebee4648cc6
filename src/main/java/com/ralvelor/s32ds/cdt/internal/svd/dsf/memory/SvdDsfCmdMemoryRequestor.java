package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.cmd.SvdDsfCmdRequestor;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfUtil;
import com.ralvelor.s32ds.cdt.svd.utils.SvdNumberToStrings;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfConversions;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequestor;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfResponse;

import java.math.BigInteger;

import org.eclipse.cdt.dsf.mi.service.command.output.MIConsoleStreamOutput;
import org.eclipse.debug.core.model.MemoryByte;

/**
 * {@link SvdDsfMemoryRange} requestor implementation that read/write data via GDB/MI.
 */
public class SvdDsfCmdMemoryRequestor
		extends SvdDsfCmdRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> {
	private static final String MEMORY_SPACE = "physical"; //$NON-NLS-1$
	/**
	 * Placeholders are: hex address, access width in bytes, memory space, then the unit count for
	 * reads or the hex data for writes.
	 */
	private static final String MEM_READ_CMD = "mem_read soc %s %d %s %d"; //$NON-NLS-1$
	private static final String MEM_WRITE_CMD = "mem_write soc %s %d %s %s"; //$NON-NLS-1$

	/**
	 * A single shared instance with no per-call fields; everything it needs comes from the
	 * request.
	 */
	private static SvdDsfCmdMemoryRequestor INSTANCE = new SvdDsfCmdMemoryRequestor();

	private SvdDsfCmdMemoryRequestor() {
	}

	public static DsfRequestor<SvdDsfMemoryRange, BigInteger, MemoryByte[]> getInstance() {
		return INSTANCE;
	}

	/**
	 * Build read command for {@link SvdDsfCmdRequestor} base.
	 * 
	 * @param request {@link DsfRequest} with read type.
	 * @return MI read command string.
	 */
	@Override
	protected String getReadCommand(DsfRequest<SvdDsfMemoryRange, ?> request) {
		int alignment = request.base.getAlignment();
		String command = String.format(MEM_READ_CMD, SvdNumberToStrings.toHexString(request.base.getAddress(), 32), alignment,
				MEMORY_SPACE, request.base.getSize() / alignment);
		SvdTrace.trace("getReadCommand()=[{}]", command); //$NON-NLS-1$
		return command;
	}

	/**
	 * Build write command for {@link SvdDsfCmdRequestor} base.
	 * 
	 * @param request {@link DsfRequest} with write type.
	 * @return MI write command string.
	 */
	@Override
	protected String getWriteCommand(DsfRequest<SvdDsfMemoryRange, BigInteger> request) {
		SvdDsfMemoryRange memoryRange = request.base;
		BigInteger value = request.value;

		int byteSize = memoryRange.getSize();
		// The value is laid out in exactly size bytes before being formatted below.
		byte[] byteBuffer = DsfConversions.toBytes(value, byteSize);

		boolean isBigEndian = SvdDsfUtil.isBigEndian(request.session, request.idmContext);
		int alignment = memoryRange.getAlignment();
		String command = String.format(MEM_WRITE_CMD, SvdNumberToStrings.toHexString(memoryRange.getAddress(), 32), alignment, MEMORY_SPACE,
				DsfConversions.toHexString(byteBuffer, isBigEndian, alignment));
		SvdTrace.trace("getWriteCommand()=[{}]", command); //$NON-NLS-1$
		return command;
	}

	/**
	 * Create read {@link DsfResponse} for {@link SvdDsfCmdRequestor} base with passed base.
	 * 
	 * @param request      {@link DsfRequest} with read type.
	 * @param cmdResponse  Read MI command response.
	 * @return created {@link DsfResponse}.
	 */
	@Override
	protected DsfResponse<SvdDsfMemoryRange, MemoryByte[]> createResponse(DsfRequest<SvdDsfMemoryRange, ?> request,
			MIConsoleStreamOutput cmdResponse) {
		// Endianness only drives the BIG_ENDIAN flag on the returned bytes. The hex decoding below
		// always uses the fixed flag true.
		boolean isBigEndian = SvdDsfUtil.isBigEndian(request.session, request.idmContext);
		String hexMemory = DsfConversions.cleanUp(cmdResponse.getString());
		SvdTrace.trace("createResponse()=[{}]", hexMemory); //$NON-NLS-1$

		Byte[] bytes = DsfConversions.toByteArray(hexMemory, true, request.base.getAlignment());
		// Every returned byte is marked writable with known endianness; BIG_ENDIAN is added only
		// for big-endian targets.
		return new DsfResponse<SvdDsfMemoryRange, MemoryByte[]>(request,
				DsfConversions.toMemoryBytes(bytes, (byte) (MemoryByte.WRITABLE | MemoryByte.ENDIANESS_KNOWN
						| (isBigEndian ? MemoryByte.BIG_ENDIAN : 0))));
	}
}
