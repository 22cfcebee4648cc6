/*
 * Round-trips register values through the XML interchange format: registers are converted with a
 * value function, marshalled and read back, and malformed input or null arguments are rejected.
 */
package com.ralvelor.s32ds.cdt.svd.interchange.registers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.cdt.svd.interchange.registers.model.Register;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

import stubs.StubIde;

class SvdRegistersInterchangeTest {

	@Test
	void exportsAndImportsRegisterValues() throws Exception {
		StubIde.start();
		SvdDeviceModel model = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		List<SvdRegister> registers = List.of((SvdRegister) model.getByShortPath("UART0/CR"),
				(SvdRegister) model.getByShortPath("UART1/FIFO/LEVEL"));
		// The value function gives "0x5" for CR and null for LEVEL, which is read back as a
		// missing value.
		List<Register> converted = SvdRegistersInterchange.convert(registers,
				r -> r.getName().equals("CR") ? "0x5" : null);
		StringWriter xml = new StringWriter();
		SvdRegistersInterchange.marshal(converted, xml);
		// A register with a value is written as an empty element with path and value attributes.
		assertTrue(xml.toString().contains("<register path=\"UART0/CR\" value=\"0x5\"/>"), xml.toString());

		List<Register> read = SvdRegistersInterchange.unmarshal(new StringReader(xml.toString())).getRegister();
		// Registers come back in order, each keyed by its short path, cluster included.
		assertEquals(List.of("UART0/CR", "UART1/FIFO/LEVEL"), read.stream().map(Register::getPath).collect(Collectors.toList()));
		assertEquals("0x5", read.get(0).getValue());
		assertNull(read.get(1).getValue());

		// A register without a path and a truncated document both fail as CoreException; a null
		// reader, list or writer fails as IllegalArgumentException.
		assertThrows(CoreException.class, () -> SvdRegistersInterchange
				.unmarshal(new StringReader("<registers><register value=\"1\"/></registers>")));
		assertThrows(CoreException.class, () -> SvdRegistersInterchange.unmarshal(new StringReader("<registers>")));
		assertThrows(IllegalArgumentException.class, () -> SvdRegistersInterchange.unmarshal(null));
		assertThrows(IllegalArgumentException.class, () -> SvdRegistersInterchange.marshal(null, xml));
		assertThrows(IllegalArgumentException.class, () -> SvdRegistersInterchange.marshal(converted, null));
	}
}
