/*
 * Tests the SVD parsing pipeline end to end: a file is parsed into a descriptor, SvdWalker walks
 * that descriptor with an SvdModelBuilder, and the builder's device model is checked through its
 * peripherals, registers, fields and enumerated values, looked up by path. A second test writes
 * edited copies of the sample into a per-test temporary directory and expects each one to fail. A
 * third covers the number syntax of ScaledNonNegativeInteger. StubIde.start must have run before
 * load, which other test classes also reuse.
 */
package com.ralvelor.s32ds.cdt.svd.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.cdt.internal.svd.parser.SvdWalker;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdEnumeratedValue;
import com.ralvelor.s32ds.cdt.svd.model.SvdField;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.model.AccessType;
import com.ralvelor.s32ds.cdt.svd.parser.model.EnumUsageType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ParseRuntimeException;
import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdPathSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.StubIde;

public class SvdParserTest {

	/**
	 * Both paths are relative, so they resolve against the process's working directory and the
	 * tests must run from the project root.
	 */
	public static final Path SAMPLE = Paths.get("examples/sample.svd");
	public static final Path SYSTEM = Paths.get("src/test/resources/system.svd");

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
	}

	/**
	 * The steps must stay in this order: the builder is made from the parsed descriptor, handed to
	 * the walk, and only then asked for its model.
	 */
	public static SvdDeviceModel load(Path file, SvdSourceType type) throws CoreException {
		SvdDeviceDescriptor descriptor = SvdParser.getInstance().parse(new SvdPathSource(file, type));
		SvdModelBuilder builder = new SvdModelBuilder(descriptor, type);
		SvdWalker.walk(descriptor, builder);
		return builder.getSvdModel();
	}

	/**
	 * Throws ClassCastException if the path names anything other than a register.
	 */
	private static long address(Object element) {
		return ((SvdRegister) element).getAddress().getValue().longValue();
	}

	@Test
	void parsesTheSampleIntoTheModel() throws Exception {
		SvdDeviceModel model = load(SAMPLE, SvdSourceType.SVD);

		assertEquals(List.of("UART0", "UART1", "TIMER"),
				model.getPeripherals().stream().map(SvdPeripheral::getName).collect(Collectors.toList()));
		// TIMER's group has a null name, which is why its path at the end of this test reads
		// SVD/null/TIMER.
		assertEquals("UART", model.getPeripherals().get(1).getParent().getName());
		assertNull(model.getPeripherals().get(2).getParent().getName());

		// Paths run source type, group, peripheral and register, with a cluster segment in between
		// where there is one, as FIFO/LEVEL shows.
		SvdRegister cr = (SvdRegister) model.getByPath("SVD/UART/UART0/CR");
		assertEquals("Control register", cr.getDescription());
		assertEquals(BigInteger.ONE, cr.getResetValue());
		assertEquals(AccessType.READ_WRITE, cr.getAccessType());
		assertEquals(32, cr.getBitLength());
		List<SvdField> fields = cr.getFields();
		// Each field is encoded as name:bitOffset:bitLength, so MODE covers bits 4 and 5 and DIV
		// bits 8 to 15.
		assertEquals(List.of("EN:0:1", "MODE:4:2", "DIV:8:8"), fields.stream()
				.map(f -> f.getName() + ":" + f.getBitOffset() + ":" + f.getBitLength()).collect(Collectors.toList()));
		List<SvdEnumeratedValue> values = fields.get(0).getEnumeratedValuesForWrite();
		assertEquals("ON", values.get(1).getName());
		assertEquals(BigInteger.ONE, values.get(1).getValue().getValue());
		// MODE's value has usage READ and a do-not-care mask of 1, so it lands only in the read
		// list and the write list stays empty.
		SvdEnumeratedValue fast = fields.get(1).getEnumeratedValuesForRead().get(0);
		assertEquals(EnumUsageType.READ, fast.getUsageType());
		assertEquals(BigInteger.ONE, fast.getValue().getDoNotCareMask());
		assertTrue(fields.get(1).getEnumeratedValuesForWrite().isEmpty());

		assertEquals(0x40002000L, address(model.getByPath("SVD/UART/UART1/CR")));
		// BUF_B is the second register made from the BUF_%s pattern with dimIndex A,B; BUF_A of
		// that array is 16 bits wide.
		assertEquals(0x40001014L, address(model.getByPath("SVD/UART/UART0/BUF_B")));
		assertEquals(16, ((SvdRegister) model.getByPath("SVD/UART/UART0/BUF_A")).getBitLength());
		assertEquals(0x40002020L, address(model.getByPath("SVD/UART/UART1/FIFO/LEVEL")));
		assertTrue(((SvdRegister) model.getByPath("SVD/UART/UART0/DR")).isReadOnDemand());
		assertEquals(0x40003000L, address(model.getByPath("SVD/null/TIMER/COUNT")));
	}

	@Test
	void badFilesAreCoreExceptions() throws Exception {
		// Each case edits one spot of the sample with String.replace; if the sample no longer
		// holds the searched text, the copy is unchanged, loads fine, and that assertThrows fails.
		String sample = Files.readString(SAMPLE);
		assertThrows(CoreException.class, () -> load(write("<device schemaVersion=\"1.3\"><name>X"), SvdSourceType.SVD));
		assertThrows(CoreException.class,
				() -> load(write(sample.replace("<access>read-only</access>", "<access>sometimes</access>")), SvdSourceType.SVD));
		assertThrows(CoreException.class,
				() -> load(write(sample.replace("<baseAddress>0x40003000</baseAddress>", "")), SvdSourceType.SVD));
		assertThrows(CoreException.class,
				() -> load(write(sample.replace("derivedFrom=\"UART0\"", "derivedFrom=\"UART9\"")), SvdSourceType.SVD));
		// Three index names where the sample gives two are reported as a ParseRuntimeException
		// rather than a CoreException, and the message names the pattern.
		ParseRuntimeException dimError = assertThrows(ParseRuntimeException.class,
				() -> load(write(sample.replace("<dimIndex>A,B</dimIndex>", "<dimIndex>A,B,C</dimIndex>")), SvdSourceType.SVD));
		assertTrue(dimError.getMessage().contains("BUF_%s"), dimError.getMessage());
	}

	/**
	 * Accepted forms are 0x for hexadecimal, # for binary (#101 is 5), an optional leading +, and
	 * k or G suffixes scaling by 1024 or 2^30; bare hex digits, non-binary digits after #, a minus
	 * sign and blank text are rejected.
	 */
	@Test
	void scaledNonNegativeIntegers() {
		assertEquals(BigInteger.valueOf(0x1F), ScaledNonNegativeInteger.parseScaledNonNegativeInteger("0x1F").getValue());
		assertEquals(BigInteger.valueOf(5), ScaledNonNegativeInteger.parseScaledNonNegativeInteger("#101").getValue());
		assertEquals(BigInteger.valueOf(12), ScaledNonNegativeInteger.parseScaledNonNegativeInteger("+12").getValue());
		assertEquals(BigInteger.valueOf(4096), ScaledNonNegativeInteger.parseScaledNonNegativeInteger("4k").getValue());
		// 2L << 30 is 2147483648, written as a long because an int shift would overflow to a
		// negative value.
		assertEquals(BigInteger.valueOf(2L << 30), ScaledNonNegativeInteger.parseScaledNonNegativeInteger("2G").getValue());
		assertThrows(ParseRuntimeException.class, () -> ScaledNonNegativeInteger.parseScaledNonNegativeInteger("12F"));
		assertThrows(ParseRuntimeException.class, () -> ScaledNonNegativeInteger.parseScaledNonNegativeInteger("#12"));
		assertThrows(ParseRuntimeException.class, () -> ScaledNonNegativeInteger.parseScaledNonNegativeInteger("-1"));
		assertThrows(ParseRuntimeException.class, () -> ScaledNonNegativeInteger.parseScaledNonNegativeInteger(" "));
	}

	private Path write(String content) throws Exception {
		return Files.writeString(Files.createTempFile(dir, "bad", ".svd"), content);
	}
}
