/*
 * Tests the shared register cache of DSF sessions on a stub board: each test starts a session,
 * loads an SVD model, builds a watch model from chosen registers and hands them to the cache, then
 * drives the board by storing bytes, suspending or running commands. Updates arrive
 * asynchronously, so values are polled with await and the board's received commands are checked as
 * strings.
 */
package com.ralvelor.s32ds.cdt.svd.dsf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionCacheListener.CacheEventType;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModel;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchModelCacheManager;
import com.ralvelor.s32ds.cdt.svd.model.watch.SvdWatchReadPolicyType;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StubBoard;
import stubs.StubIde;

class SvdDsfSessionCacheManagerTest {

	/**
	 * One singleton serves every test, so each test's listener is removed in end.
	 */
	private static final SvdDsfSessionCacheManager CACHES = SvdDsfSessionCacheManager.getInstance();

	/**
	 * Copy-on-write so a test can stream over the events while cache updates still add to them.
	 */
	private final List<SvdDsfSessionCacheListener.CacheEvent> events = new CopyOnWriteArrayList<>();
	private final SvdDsfSessionCacheListener listener = events::add;
	private StubBoard board;
	private DsfSession session;
	private SvdWatchModel watch;
	private SvdDeviceModel model;

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
	}

	@AfterEach
	void end() {
		CACHES.removeCacheListener(listener);
		if (session.isActive()) {
			DsfSession.endSession(session);
		}
	}

	/** A session on the board with the registers of the SVD file on the watch list and in the caches. */
	private List<SvdRegister> watch(boolean bigEndian, boolean systemBus, Path svd, SvdSourceType type, String... paths)
			throws Exception {
		board = new StubBoard(bigEndian);
		session = StubIde.startSession(StubIde.launch(systemBus), board);
		model = SvdParserTest.load(svd, type);
		List<SvdRegister> registers = new ArrayList<>();
		for (String path : paths) {
			registers.add((SvdRegister) model.getByShortPath(path));
		}
		// A loader that finds no saved state, so the watch model holds just the registers added
		// here.
		SvdWatchModelCacheManager manager = new SvdWatchModelCacheManager(uid -> null);
		manager.addToWatch(session, registers);
		watch = manager.computeIfAbsent(session, model);
		// The cache is given the watch model's registers, found by short path, not the device
		// model's.
		List<SvdRegister> watched = registers.stream().map(r -> (SvdRegister) watch.getByShortPath(shortPath(r)))
				.collect(Collectors.toList());
		// Listening starts before addRegisters so events of the first update are caught.
		CACHES.addCacheListener(listener);
		CACHES.addRegisters(session, board.getContext(), watched);
		return watched;
	}

	private static String shortPath(SvdRegister r) {
		// Drops the first two path segments: "SVD/UART/UART0/CR" has slashes at 3 and 8, giving
		// "UART0/CR".
		return r.getPath().substring(r.getPath().indexOf('/', r.getPath().indexOf('/') + 1) + 1);
	}

	private BigInteger value(SvdRegister r) {
		return CACHES.getValue(session, board.getContext(), r);
	}

	private static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
		// Polls every 10 ms for up to 10 s, then asserts once more so a timeout fails with the
		// last value seen.
		long end = System.currentTimeMillis() + 10_000;
		while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(expected, actual.get());
	}

	private void awaitValue(long expected, SvdRegister r) throws InterruptedException {
		// The cache holds BigInteger values and gives null until a read has arrived.
		await(BigInteger.valueOf(expected), () -> value(r));
	}

	private List<String> requests(String prefix) {
		return board.requests.stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
	}

	/** CR, SR and BUF_A of UART0 on a little-endian board, read after a suspend. */
	private List<SvdRegister> readsUartRegisters(boolean systemBus) throws Exception {
		List<SvdRegister> r = watch(false, systemBus, SvdParserTest.SAMPLE, SvdSourceType.SVD, "UART0/CR", "UART0/SR", "UART0/BUF_A");
		// Little-endian bytes 78 56 34 12 make CR 0x12345678; the fifth byte 05, at 0x40001004,
		// makes SR 5.
		board.store(0x40001000L, (byte) 0x78, (byte) 0x56, (byte) 0x34, (byte) 0x12, (byte) 0x05);
		// BUF_A is two bytes at 0x40001010, so CD AB reads as 0xABCD.
		board.store(0x40001010L, (byte) 0xCD, (byte) 0xAB);
		// A suspend makes the cache read the watched registers.
		board.suspend();
		awaitValue(0x12345678L, r.get(0));
		awaitValue(5, r.get(1));
		awaitValue(0xABCD, r.get(2));
		return r;
	}

	@Test
	void memoryMappedRegistersOnALittleEndianBoard() throws Exception {
		List<SvdRegister> r = readsUartRegisters(false);
		await(CacheEventType.CACHE_CHANGED, () -> events.get(events.size() - 1).type);
		List<CacheEventType> types = events.stream().map(e -> e.type).collect(Collectors.toList());
		// First occurrences must run UPDATE_START, then UPDATE_END, then CACHE_CHANGED.
		assertTrue(types.indexOf(CacheEventType.UPDATE_START) < types.indexOf(CacheEventType.UPDATE_END), types.toString());
		assertTrue(types.indexOf(CacheEventType.UPDATE_END) < types.indexOf(CacheEventType.CACHE_CHANGED), types.toString());
		assertTrue(events.stream().allMatch(e -> e.session == session));
		// CR and SR touch: one read of both
		assertTrue(requests("getMemory").contains("getMemory 0x0000000040001000 8"), board.requests.toString());

		// CR becomes 2 after a second suspend, and the cache keeps 0x12345678 as its previous
		// value.
		board.store(0x40001000L, (byte) 0x02, (byte) 0, (byte) 0, (byte) 0);
		board.suspend();
		awaitValue(2, r.get(0));
		assertEquals(BigInteger.valueOf(0x12345678L), CACHES.getPrevValue(session, board.getContext(), r.get(0)));
	}

	@Test
	void memoryMappedRegistersOnABigEndianBoardAndWrites() throws Exception {
		// Big-endian board with an ARM-type source; KEY, at 0x4000100c, is watched as well.
		List<SvdRegister> r = watch(true, false, SvdParserTest.SAMPLE, SvdSourceType.ARM, "UART0/CR", "UART0/SR", "UART0/KEY");
		// Big-endian: 12 34 56 78 is CR 0x12345678, and 00 00 00 09 at 0x40001004 is SR 9.
		board.store(0x40001000L, (byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0x78, (byte) 0, (byte) 0, (byte) 0, (byte) 9);
		CACHES.updateValues(session, board.getContext());
		awaitValue(0x12345678L, r.get(0));
		awaitValue(9, r.get(1));
		// A removed register no longer has a cached value.
		CACHES.removeRegisters(session, board.getContext(), List.of(r.get(1)));
		assertNull(value(r.get(1)));

		assertTrue(CACHES.canWrite(session, board.getContext(), r.get(0)));
		CACHES.setValue(session, board.getContext(), r.get(0), BigInteger.valueOf(0xCAFE));
		awaitValue(0xCAFE, r.get(0));
		// The board holds the written 0xCAFE as four big-endian bytes.
		assertEquals("0000cafe", hex(board.load(BigInteger.valueOf(0x40001000L), 4)));

		// SR can't be written, so its setValue sends no setMemory, as the exact list at the await
		// shows.
		assertFalse(CACHES.canWrite(session, board.getContext(), r.get(1)));
		CACHES.setValue(session, board.getContext(), r.get(1), BigInteger.ONE);
		assertTrue(CACHES.canWrite(session, board.getContext(), r.get(2)));
		CACHES.setValue(session, board.getContext(), r.get(2), BigInteger.valueOf(7));
		// After one write KEY reports unwritable, so the write of 9 is not sent and the board
		// keeps 7.
		assertFalse(CACHES.canWrite(session, board.getContext(), r.get(2)));
		CACHES.setValue(session, board.getContext(), r.get(2), BigInteger.valueOf(9));
		// Exactly two writes reach the board: CR at 0x40001000 and KEY at 0x4000100c.
		await(List.of("setMemory 0x0000000040001000 4", "setMemory 0x000000004000100c 4"), () -> requests("setMemory"));
		assertEquals("00000007", hex(board.load(BigInteger.valueOf(0x4000100CL), 4)));
		assertNull(value(r.get(2)));
	}

	@Test
	void systemBus() throws Exception {
		List<SvdRegister> r = readsUartRegisters(true);
		// On the system bus, CR and SR go in one mem_read and BUF_A in another.
		assertTrue(requests("mem_read").containsAll(List.of("mem_read soc 0x40001000 4 physical 2",
				"mem_read soc 0x40001010 2 physical 1")), board.requests.toString());

		CACHES.setValue(session, board.getContext(), r.get(0), BigInteger.valueOf(0x1020304));
		awaitValue(0x1020304, r.get(0));
		// 0x01020304 is sent as 04030201, the byte order of the little-endian board.
		assertEquals(List.of("mem_write soc 0x40001000 4 physical 04030201"), requests("mem_write"));
		// The core memory view's getMemory is never used on the system bus.
		assertTrue(requests("getMemory").isEmpty());
	}

	@Test
	void systemRegisters() throws Exception {
		// SYS-type registers are read and written by commands, reg_read and reg_write, csr_read
		// and csr_write, monitor memlist and setmem, as checked below.
		List<SvdRegister> r = watch(false, false, SvdParserTest.SYSTEM, SvdSourceType.SYS, "SYSTICK/CSR", "CORE/MSTATUS", "DEBUG/CTRL");
		board.execute("reg_write 0xE000E010 4222025728");
		board.execute("csr_write MSTATUS 0x1800");
		board.execute("monitor setmem 0xE0001000 255");
		board.suspend();
		awaitValue(4222025728L, r.get(0));
		awaitValue(0x1800, r.get(1));
		awaitValue(255, r.get(2));
		assertTrue(board.requests.containsAll(List.of("reg_read 0xE000E010 4", "csr_read MSTATUS",
				"monitor memlist 0xE0001000 4")), board.requests.toString());

		for (SvdRegister register : r) {
			// Each register is written 42 and awaited before the next one.
			CACHES.setValue(session, board.getContext(), register, BigInteger.valueOf(42));
			awaitValue(42, register);
		}
		assertTrue(board.requests.containsAll(List.of("reg_write 0xE000E010 42", "csr_write MSTATUS 42",
				"monitor setmem 0xE0001000 42")), board.requests.toString());

		// an answer that is no number is an error, never a value
		int reads = requests("csr_read").size();
		// The board now answers MSTATUS reads with a non-number.
		board.execute("csr_write MSTATUS busy");
		board.suspend();
		// Waits for a new csr_read, then gives its failed answer 200 ms to reach the cache.
		await(true, () -> requests("csr_read").size() > reads);
		Thread.sleep(200);
		// MSTATUS keeps its last good value, 42.
		assertEquals(BigInteger.valueOf(42), value(r.get(1)));
	}

	@Test
	void readOnDemand() throws Exception {
		// DR is left unread on suspend while CR is read, so DR gets a value only from
		// sendReadRequest.
		List<SvdRegister> r = watch(false, false, SvdParserTest.SAMPLE, SvdSourceType.SVD, "UART0/DR", "UART0/CR");
		board.store(0x40001008L, (byte) 0x11);
		board.store(0x40001000L, (byte) 0x22);
		board.suspend();
		awaitValue(0x22, r.get(1));
		assertNull(value(r.get(0)));
		watch.getContextManager().sendReadRequest(session, r);
		awaitValue(0x11, r.get(0));

		// With CR on demand, the suspend after storing 0x33 leaves it at 0x22 until a read
		// request.
		watch.getContextManager().setReadPolicyType(session, SvdWatchReadPolicyType.READ_ON_DEMAND, List.of(r.get(1)));
		board.store(0x40001000L, (byte) 0x33);
		board.suspend();
		Thread.sleep(300);
		awaitValue(0x22, r.get(1));
		watch.getContextManager().sendReadRequest(session, List.of(r.get(1)));
		awaitValue(0x33, r.get(1));

		// Back on READ_ALWAYS, a suspend reads CR again.
		watch.getContextManager().setReadPolicyType(session, SvdWatchReadPolicyType.READ_ALWAYS, List.of(r.get(1)));
		board.store(0x40001000L, (byte) 0x44);
		board.suspend();
		awaitValue(0x44, r.get(1));
	}

	@Test
	void sessionEnd() throws Exception {
		List<SvdRegister> r = watch(false, false, SvdParserTest.SAMPLE, SvdSourceType.SVD, "UART0/CR");
		board.store(0x40001000L, (byte) 0x22);
		board.suspend();
		awaitValue(0x22, r.get(0));

		// Events are cleared after the end so only later ones count: a suspend of an ended session
		// must raise none, and the cached value is gone.
		DsfSession.endSession(session);
		events.clear();
		board.suspend();
		Thread.sleep(300);
		assertTrue(events.isEmpty(), events.toString());
		assertNull(value(r.get(0)));
		// A new watch model can't be made for an ended session.
		assertThrows(DsfSessionInactiveException.class,
				() -> new SvdWatchModelCacheManager(uid -> null).computeIfAbsent(session, model));
	}

	private static String hex(byte[] bytes) {
		// An unsigned BigInteger padded to two hex digits per byte keeps leading zeros: 00 00 CA
		// FE gives "0000cafe".
		return String.format("%0" + 2 * bytes.length + "x", new BigInteger(1, bytes));
	}
}
