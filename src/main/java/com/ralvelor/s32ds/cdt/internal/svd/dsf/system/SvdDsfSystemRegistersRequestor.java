/*
 * Shared requestor that turns register requests into GDB console commands and parses the console
 * reply into a BigInteger. Default commands use the register address. A peripheral may supply its
 * own format string instead. If that string matches the known memlist or setmem template, it is
 * filled with the address; any other string is filled with the register name. Unparseable replies
 * raise an exception rather than producing a value.
 */
package com.ralvelor.s32ds.cdt.internal.svd.dsf.system;

import com.ralvelor.s32ds.cdt.internal.svd.dsf.cmd.SvdDsfCmdRequestor;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.utils.SvdNumberToStrings;
import com.ralvelor.s32ds.cdt.svd.utils.SvdTrace;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfConversions;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfRequest;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfResponse;

import java.math.BigInteger;

import org.eclipse.cdt.dsf.mi.service.command.output.MIConsoleStreamOutput;

public class SvdDsfSystemRegistersRequestor extends SvdDsfCmdRequestor<SvdRegister,BigInteger, BigInteger>{

	private static final String READ_CMD = "reg_read %s %d";
	private static final String WRITE_CMD = "reg_write %s %s";
	
	/**
	 * Compared by exact string equality with the peripheral's command, so only this literal text
	 * selects address formatting.
	 */
	private static final String MON_MEMLIST = "monitor memlist %s 4";
	private static final String MON_SETMEM = "monitor setmem %s %s";

	private SvdDsfSystemRegistersRequestor() {
	}

	private static SvdDsfSystemRegistersRequestor INSTANCE = new SvdDsfSystemRegistersRequestor();

	public static SvdDsfSystemRegistersRequestor getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getReadCommand(DsfRequest<SvdRegister, ?> request) {
		//e.g. "reg_read 0xE000E010 4"
		String command = String.format(READ_CMD, SvdNumberToStrings.toHexString(request.base.getAddress(), 32), request.base.getBitLength()/8);
		
		// The register's parent is assumed to be a peripheral; any other parent type fails this
		// cast.
		SvdPeripheral svdPeripheral = (SvdPeripheral) request.base.getParent();
		if (svdPeripheral.getReadCommand() != null){ 
			// The memlist template already fixes the size at 4, so only the hex address is
			// substituted.
			if (svdPeripheral.getReadCommand().equals(MON_MEMLIST)) {
				command = String.format(svdPeripheral.getReadCommand(), SvdNumberToStrings.toHexString(request.base.getAddress(), 32));
			} else { // peripheral specific command taking the register name
				command = String.format(svdPeripheral.getReadCommand(), request.base.getName());
			}
		}
		
		SvdTrace.trace("getReadCommand()=[{}]", command); 
		return command;
	}

	@Override
	protected String getWriteCommand(DsfRequest<SvdRegister, BigInteger> request) {
		//e.g. "reg_write 0xE000E010 4"
		String command = String.format(WRITE_CMD, SvdNumberToStrings.toHexString(request.base.getAddress(), 32), request.value);
		
		SvdPeripheral svdPeripheral = (SvdPeripheral) request.base.getParent(); 
		if (svdPeripheral.getWriteCommand() != null){
			if (svdPeripheral.getWriteCommand().equals(MON_SETMEM)) {
				// The setmem template receives the hex address and the decimal value in that
				// order.
				command = String.format(svdPeripheral.getWriteCommand(), SvdNumberToStrings.toHexString(request.base.getAddress(), 32), request.value);
			} else { // peripheral specific command taking the register name and value
				// A custom write command receives the register name first, then the value.
				command = String.format(svdPeripheral.getWriteCommand(), request.base.getName(), request.value);
			}
		}
		
		// The trace shows the sent command plus the value as hex at the register's bit width.
		SvdTrace.trace("getWriteCommand()=[{}({})]", command, SvdNumberToStrings.toHexString(request.value, request.base.getBitLength())); 
		return command;
	}

	@Override
	protected DsfResponse<SvdRegister, BigInteger> createResponse(DsfRequest<SvdRegister, ?> request, MIConsoleStreamOutput output) {
		// Console output is cleaned up before parsing, so the parser sees only the number text.
		final String response = DsfConversions.cleanUp(output.getString());
		BigInteger result = getBigIntegerFromString(response);
		// The hex conversion is wrapped lazily, and the trace runs before the null check so a
		// failing reply is still logged.
		SvdTrace.trace("createResponse()=[{}({})]", response, SvdTrace.lazy(() -> SvdNumberToStrings.toHexString(result, request.base.getBitLength())));

        // A null result means neither parse attempt in getBigIntegerFromString accepted the text.
        if (result == null) {
            throw new IllegalArgumentException("Failed to parse BigInteger from response string: " + response);
        }
		
        return new DsfResponse<>(request, result);
	}

	//CommandOutput can be decimal, e.g. "4222025728", or hex with "0x" prefix, e.g. "0xfbfefdfc"
	private BigInteger getBigIntegerFromString(String response) {

		//Try int-sized decimal number
        try {
            // An int-sized decimal such as "-1" or "1234" is handled here. "4222025728" exceeds
            // 2147483647, so it fails here and falls through to the BigInteger parse.
            int number = Integer.parseInt(response);
            return new BigInteger(String.valueOf(number));
        } catch (NumberFormatException e) {
            // Parsing as int failed, continue to the next step
        }

        //Try hex or larger decimal number
        try {
            // Only a lowercase "0x" prefix is recognised. For example, "0xfbfefdfc" parses in base
            // 16 to 4227792380, while "0X..." reaches the decimal parse, fails, and returns null.
            if (response.startsWith("0x")) {
                return new BigInteger(response.substring(2), 16);
            } else {
                return new BigInteger(response);
            }
        } catch (NumberFormatException e) {
            // Parsing as BigInteger failed
        }

        // Reached for empty or non-numeric text. createResponse turns this null into an
        // IllegalArgumentException.
        return null; // Return null if all parsing attempts fail
	}
}
