/*
 * Checks path lookup in a loaded SVD model, merging of models, and composite models built from
 * several.
 */
package com.ralvelor.s32ds.cdt.svd.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StubIde;

class SvdModelTest {

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
	}

	@Test
	void findsByPathAndShortPath() throws Exception {
		SvdDeviceModel model = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		// A full path is source type, group, peripheral and register; TIMER's group segment reads
		// "null".
		SvdRegister count = (SvdRegister) model.getByPath("SVD/null/TIMER/COUNT");
		assertEquals("SVD/null/TIMER/COUNT", count.getPath());
		// The same register is found without the type segment, and by short path without type and
		// group.
		assertSame(count, model.getByPath("null/TIMER/COUNT"));
		assertSame(count, model.getByShortPath("TIMER/COUNT"));
		assertSame(model.getByPath("SVD/UART/UART0/FIFO/LEVEL"), model.getByShortPath("UART0/FIFO/LEVEL"));
		// Short paths reach clusters and fields too, while unknown names and paths deeper than the
		// tree give null.
		assertEquals("DIV", model.getByShortPath("UART0/CR/DIV").getName());
		assertSame(count.getParent(), model.getByShortPath("TIMER"));
		assertNull(model.getByShortPath("TIMER/NONE"));
		assertNull(model.getByShortPath("NONE/COUNT"));
		assertNull(model.getByPath("SVD/UART/UART0/CR/EN/ON/MORE"));
	}

	@Test
	void mergesMissingPeripheralsAndComposes() throws Exception {
		SvdDeviceModel system = SvdParserTest.load(SvdParserTest.SYSTEM, SvdSourceType.SYS);
		SvdDeviceModel sample = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		SvdDeviceModel merged = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		SvdDeviceModel other = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		// Merging adds only peripherals the model lacks: the system model's three are appended, a
		// second copy of the sample adds none, and UART0 stays deep-equal to the unmerged model.
		merged.mergeWith(system);
		merged.mergeWith(other);

		assertEquals(List.of("UART0", "UART1", "TIMER", "SYSTICK", "CORE", "DEBUG"),
				merged.getPeripherals().stream().map(SvdPeripheral::getName).collect(Collectors.toList()));
		// Merged peripherals keep their read command and their read-on-demand registers.
		assertEquals("csr_read %s", ((SvdPeripheral) merged.getByShortPath("CORE")).getReadCommand());
		assertTrue(((SvdRegister) merged.getByShortPath("SYSTICK/CALIB")).isReadOnDemand());
		assertTrue(((SvdContainer) sample.getByShortPath("UART0")).deepEquals(merged.getByShortPath("UART0")));
		SvdField en = (SvdField) sample.getByShortPath("UART0/CR/EN");
		SvdField copy = (SvdField) other.getByShortPath("UART0/CR/EN");
		// Two separate loads yield equal enumerated values.
		assertEquals(en.getEnumeratedValuesForRead(), copy.getEnumeratedValuesForRead());

		// A composite joins member UIDs with "|" and returns the members' own objects from
		// lookups.
		SvdCompositeDeviceModel composite = new SvdCompositeDeviceModel(List.of(sample, system));
		assertEquals(sample.getUID() + "|" + system.getUID(), composite.getUID());
		assertSame(system.getByShortPath("DEBUG/CTRL"), composite.getByShortPath("DEBUG/CTRL"));
		assertSame(sample.getByShortPath("TIMER"), composite.getByShortPath("TIMER"));
		// Its counts cover all members: six peripherals in three groups.
		assertEquals(6, composite.getPeripherals().size());
		assertEquals(3, composite.getPeripheralGroups().size());
	}
}
