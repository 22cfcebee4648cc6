/*
 * Tests the field, number and register helpers on the sample model, loaded once in start through
 * SvdParserTest.load and shared by all tests.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdEnumeratedValue;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.cdt.utils.Addr64;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StubIde;

class SvdUtilsTest {

	private static SvdDeviceModel model;

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
		model = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
	}

	private static BigInteger hex(String value) {
		return SvdStringToNumber.fromHexString(value);
	}

	@Test
	void fieldValuesAndEnumeratedValues() {
		SvdField mode = (SvdField) model.getByShortPath("UART0/CR/MODE");
		SvdField div = (SvdField) model.getByShortPath("UART0/CR/DIV");
		// MODE is bits 4-5: 0x100000031 shifted right by 4 and masked to two bits gives 3, so bit
		// 32 is ignored; applying 0x312 to DIV keeps only its low 8 bits, 0x12.
		assertEquals(BigInteger.valueOf(3), SvdFields.getFieldValue(mode, hex("0x100000031")));
		assertEquals(hex("0xAB"), SvdFields.getFieldValue(div, hex("0xFFFFAB00")));
		assertEquals(hex("0xFFFF1200"), SvdFields.applyFieldValue(div, hex("0xFFFFAB00"), hex("0x312")));
		// 0x31 holds MODE 3; writing 2 changes only bits 4-5, giving 0x21.
		assertEquals(hex("0x21"), SvdFields.applyFieldValue(mode, hex("0x31"), BigInteger.valueOf(2)));

		SvdEnumeratedValue fast = mode.getEnumeratedValuesForRead().get(0);
		// FAST matches 2 and 3 but not 1, since its do-not-care mask 1 ignores bit 0 and leaves
		// bit 1 to compare.
		assertEquals(List.of(fast), SvdFields.matchEnumeratedValues(mode, mode.getEnumeratedValuesForRead(), BigInteger.valueOf(3)));
		assertEquals(List.of(fast), SvdFields.matchEnumeratedValues(mode, mode.getEnumeratedValuesForRead(), BigInteger.valueOf(2)));
		assertEquals(List.of(), SvdFields.matchEnumeratedValues(mode, mode.getEnumeratedValuesForRead(), BigInteger.ONE));
		// do-not-care bits keep the register's bits
		assertEquals(hex("0x31"), SvdFields.applyFieldEnumeratedValue(mode, hex("0x11"), fast.getValue()));
		// 0x11 has MODE bits 01: FAST sets bit 1 and keeps bit 0, giving 0x31; from 0x0 bit 0
		// stays clear, giving 0x20.
		assertEquals(hex("0x20"), SvdFields.applyFieldEnumeratedValue(mode, hex("0x0"), fast.getValue()));
	}

	@Test
	void numbersAndStrings() {
		// The bit width sets the digit count, rounded up: 16 bits give four digits, 9 bits three,
		// and 8 bits cut 0xABCD to its low byte.
		assertEquals("0x00AB", SvdNumberToStrings.toHexString(hex("ab"), 16));
		assertEquals("0x0AB", SvdNumberToStrings.toHexString(hex("ab"), 9));
		assertEquals("0xCD", SvdNumberToStrings.toHexString(hex("0xABCD"), 8));
		assertEquals("0x000000FF", SvdNumberToStrings.toHexString(255L, 32));
		assertEquals("0x40001000", SvdNumberToStrings.toHexString(new Addr64("40001000", 16), 32));
		assertEquals("00101", SvdNumberToStrings.toBinaryString(BigInteger.valueOf(5), 5));
		// Binary output is likewise cut to the width: 5 in 2 bits keeps only 01.
		assertEquals("01", SvdNumberToStrings.toBinaryString(5L, 2));
		assertEquals(BigInteger.valueOf(255), hex(" 0xff "));
		assertEquals(BigInteger.valueOf(16), hex("10"));
	}

	@Test
	void registerPathsAndOrder() {
		List<SvdRegister> registers = new ArrayList<>(List.of((SvdRegister) model.getByShortPath("UART1/FIFO/LEVEL"),
				(SvdRegister) model.getByShortPath("TIMER/COUNT"), (SvdRegister) model.getByShortPath("UART0/SR")));
		// The expected order is alphabetical by that path, which leaves out the source type and
		// group prefix used by getByPath.
		SvdRegisters.sortByPathToPeripheral(registers);
		assertEquals(List.of("TIMER/COUNT", "UART0/SR", "UART1/FIFO/LEVEL"),
				registers.stream().map(SvdRegisters::getPathToPeripheral).collect(Collectors.toList()));
	}
}
