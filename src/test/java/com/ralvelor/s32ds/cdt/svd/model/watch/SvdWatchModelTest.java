/*
 * Tests the watch models a per-session manager builds from registers added to its watch list: what
 * they hold, the change events of adding and removing, saving and restoring their state, and the
 * read policies of registers across a composite of two models.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.cdt.svd.model.SvdChildElement;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StubBoard;
import stubs.StubIde;

class SvdWatchModelTest {

	private static SvdDeviceModel sample;
	private static SvdDeviceModel system;
	private static DsfSession session;

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
		// Both models, and one session on a little-endian stub board, are shared by the two tests.
		sample = SvdParserTest.load(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		system = SvdParserTest.load(SvdParserTest.SYSTEM, SvdSourceType.SYS);
		session = StubIde.startSession(StubIde.launch(false), new StubBoard(false));
	}

	private static List<SvdRegister> registers(SvdDeviceModel model, String... paths) {
		List<SvdRegister> registers = new ArrayList<>();
		for (String path : paths) {
			registers.add((SvdRegister) model.getByShortPath(path));
		}
		return registers;
	}

	private static List<String> paths(SvdWatchModelChangeEvent event) {
		return event.getElements().stream().map(SvdChildElement::getPath).collect(Collectors.toList());
	}

	@Test
	void watchListAddsRemovesAndRestores() throws Exception {
		// A loader that finds no saved state for any UID.
		SvdWatchModelCacheManager manager = new SvdWatchModelCacheManager(uid -> null);
		List<SvdWatchModelChangeEvent> events = new ArrayList<>();
		manager.addListener(events::add);
		manager.addToWatch(session, registers(sample, "UART0/CR", "UART0/FIFO/LEVEL", "TIMER/COUNT"));
		// Adding CR a second time doesn't duplicate it, as the ADD event lists three registers.
		manager.addToWatch(session, registers(sample, "UART0/CR"));

		SvdWatchModel watch = manager.computeIfAbsent(session, sample);
		// Only one event is raised in all, ADD, listing the registers in the order they were
		// added.
		assertEquals(1, events.size());
		assertEquals(SvdWatchModelChangeEvent.ADD, events.get(0).getFlag());
		assertEquals(List.of("SVD/UART/UART0/CR", "SVD/UART/UART0/FIFO/LEVEL", "SVD/null/TIMER/COUNT"), paths(events.get(0)));
		SvdRegister cr = (SvdRegister) watch.getByShortPath("UART0/CR");
		// Watched registers carry their fields and enumerated values; CR's first field has two.
		assertEquals(3, cr.getFields().size());
		assertEquals(2, cr.getFields().get(0).getEnumeratedValuesForRead().size());
		// SR was never added, so it isn't in the watch model.
		assertNull(watch.getByShortPath("UART0/SR"));

		SvdRegister count = (SvdRegister) watch.getByShortPath("TIMER/COUNT");
		watch.getContextManager().setReadPolicyType(session, SvdWatchReadPolicyType.READ_ON_DEMAND, List.of(count));
		// The saved state lists the watched paths and holds a context only for COUNT, the register
		// whose policy was changed.
		SvdWatchModelLoader.SvdWatchModelState state = SvdWatchModelCacheManager.collectModelState(watch);
		assertEquals(List.of("SVD/UART/UART0/CR", "SVD/UART/UART0/FIFO/LEVEL", "SVD/null/TIMER/COUNT"), state.getPaths());
		assertEquals(List.of("SVD/null/TIMER/COUNT"), new ArrayList<>(state.getContexts().keySet()));

		events.clear();
		// Removing LEVEL and COUNT raises BEFORE_REMOVE then REMOVE; the elements include the
		// cluster, peripheral and group each left empty, so they leave the model while CR stays.
		manager.removeFromWatch(session, List.of((SvdRegister) watch.getByShortPath("UART0/FIFO/LEVEL"), count));
		assertEquals(List.of(SvdWatchModelChangeEvent.BEFORE_REMOVE, SvdWatchModelChangeEvent.REMOVE),
				events.stream().map(SvdWatchModelChangeEvent::getFlag).collect(Collectors.toList()));
		assertEquals(List.of("SVD/UART/UART0/FIFO/LEVEL", "SVD/UART/UART0/FIFO", "SVD/null/TIMER/COUNT",
				"SVD/null/TIMER", "SVD/null"), paths(events.get(0)));
		assertNull(watch.getByPath("null"));
		assertNull(watch.getByShortPath("UART0/FIFO"));
		assertNotNull(watch.getByShortPath("UART0/CR"));

		// Restoring from the state saved before the removal brings LEVEL back and COUNT on demand,
		// while CR keeps READ_ALWAYS.
		SvdWatchModel restored = new SvdWatchModelCacheManager(uid -> uid.equals(sample.getUID()) ? state : null)
				.computeIfAbsent(session, sample);
		SvdRegister restoredCount = (SvdRegister) restored.getByShortPath("TIMER/COUNT");
		assertNotNull(restored.getByShortPath("UART0/FIFO/LEVEL"));
		assertEquals(SvdWatchReadPolicyType.READ_ON_DEMAND,
				restored.getContextManager().getContext(restoredCount).getReadPolicy().getType());
		assertEquals(SvdWatchReadPolicyType.READ_ALWAYS, restored.getContextManager()
				.getContext((SvdRegister) restored.getByShortPath("UART0/CR")).getReadPolicy().getType());
	}

	@Test
	void readPolicies() throws Exception {
		SvdWatchModelCacheManager manager = new SvdWatchModelCacheManager(uid -> null);
		manager.addToWatch(session, registers(sample, "UART0/CR", "UART0/DR", "UART0/KEY"));
		manager.addToWatch(session, registers(system, "SYSTICK/CSR", "SYSTICK/CALIB"));
		SvdWatchModel watch = manager.computeIfAbsent(session, sample);
		// Both watch models come from one manager and one session.
		SvdWatchModel systemWatch = manager.computeIfAbsent(session, system);
		List<SvdRegister> all = List.of((SvdRegister) watch.getByShortPath("UART0/CR"),
				(SvdRegister) watch.getByShortPath("UART0/DR"), (SvdRegister) watch.getByShortPath("UART0/KEY"),
				(SvdRegister) systemWatch.getByShortPath("SYSTICK/CSR"), (SvdRegister) systemWatch.getByShortPath("SYSTICK/CALIB"));

		SvdCompositeWatchModel composite = new SvdCompositeWatchModel(List.of(watch, systemWatch));
		SvdWatchContextManager contexts = composite.getContextManager();
		// Policies start from the registers: CR and CSR read always and may change, while DR and
		// CALIB are on demand and KEY reads newer, all three fixed.
		assertEquals(List.of("READ_ALWAYS:true", "READ_ON_DEMAND:false", "READ_NEWER:false", "READ_ALWAYS:true",
				"READ_ON_DEMAND:false"), all.stream().map(r -> contexts.getContext(r).getReadPolicy())
						.map(p -> p.getType() + ":" + p.isAllowedToChangeReadPolicy()).collect(Collectors.toList()));

		List<SvdWatchContextChangeEvent> changes = new ArrayList<>();
		List<SvdWatchModelChangeEvent> modelChanges = new ArrayList<>();
		contexts.addListener(changes::add);
		manager.addListener(modelChanges::add);
		// Only CR and CSR change, giving two context events of one register each and two CHANGE
		// model events; KEY stays READ_NEWER.
		contexts.setReadPolicyType(session, SvdWatchReadPolicyType.READ_ON_DEMAND, all);
		assertEquals(2, changes.size());
		for (SvdWatchContextChangeEvent change : changes) {
			assertEquals(SvdWatchContextChangeEvent.ContextChangeType.SET_READ_ON_DEMAND, change.changeType);
			assertSame(session, change.session);
			assertEquals(1, change.registers.size());
		}
		assertEquals(List.of(SvdWatchModelChangeEvent.CHANGE, SvdWatchModelChangeEvent.CHANGE),
				modelChanges.stream().map(SvdWatchModelChangeEvent::getFlag).collect(Collectors.toList()));
		assertEquals(SvdWatchReadPolicyType.READ_NEWER, contexts.getContext(all.get(2)).getReadPolicy().getType());

		changes.clear();
		// The read request covers the four on-demand registers; KEY, on READ_NEWER, is left out.
		contexts.sendReadRequest(session, all);
		assertEquals(4, changes.stream().mapToInt(c -> c.registers.size()).sum());
		assertTrue(changes.stream().allMatch(c -> c.changeType == SvdWatchContextChangeEvent.ContextChangeType.READ_REQUEST));
		assertFalse(changes.stream().anyMatch(c -> c.registers.contains(all.get(2))));

		changes.clear();
		// Setting READ_ALWAYS again changes the same two registers.
		contexts.setReadPolicyType(session, SvdWatchReadPolicyType.READ_ALWAYS, all);
		assertEquals(2, changes.size());
		assertEquals(SvdWatchContextChangeEvent.ContextChangeType.SET_READ_ALWAYS, changes.get(0).changeType);
		// setContext doesn't override DR's fixed policy, which stays READ_ON_DEMAND.
		contexts.setContext(all.get(1), SvdWatchContext.builder()
				.readPolicy(new SvdWatchReadPolicy(SvdWatchReadPolicyType.READ_ALWAYS, true)).build());
		assertEquals(SvdWatchReadPolicyType.READ_ON_DEMAND, contexts.getContext(all.get(1)).getReadPolicy().getType());
	}
}
