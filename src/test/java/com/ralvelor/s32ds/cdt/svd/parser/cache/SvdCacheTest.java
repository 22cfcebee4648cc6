/*
 * Tests two singleton caches, so state left by one test stays for the next. SvdCache returns
 * CompletableFutures: requests for equal URL sources share one future, a load that fails completes
 * with null and is not reused, and SvdPathSource files are loaded again on every request.
 * SvdLaunchToModelsCache gives a launch's models by source type and replaces them after the launch
 * terminates.
 */
package com.ralvelor.s32ds.cdt.svd.parser.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.parser.SvdParserTest;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdPathSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.debug.core.ILaunch;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.StubIde;

class SvdCacheTest {

	@BeforeAll
	static void start() throws Exception {
		StubIde.start();
	}

	/**
	 * Bounds each wait to 30 seconds, so a stuck background load fails with TimeoutException
	 * instead of hanging the run.
	 */
	private static SvdDeviceModel get(CompletableFuture<SvdDeviceModel> future) throws Exception {
		return future.get(30, TimeUnit.SECONDS);
	}

	@Test
	void loadsInTheBackgroundAndCachesByUid(@TempDir Path dir) throws Exception {
		SvdCache cache = SvdCache.getInstance();
		String url = SvdParserTest.SAMPLE.toUri().toString();
		CompletableFuture<SvdDeviceModel> future = cache.getModel(new SvdSource(url, SvdSourceType.ARM));
		// Two distinct SvdSource objects with the same URL and type get the same future, so the
		// cache matches them by content, not by object.
		assertSame(future, cache.getModel(new SvdSource(url, SvdSourceType.ARM)));
		SvdDeviceModel model = get(future);
		assertEquals(url, model.getUID());
		assertEquals(SvdSourceType.ARM, model.getType());
		assertNotNull(model.getByShortPath("UART1/CR"));

		// The file does not exist yet: the load completes normally with null, as get would
		// otherwise throw, and once the file is copied in, a new request starts a new load.
		SvdSource missing = new SvdSource(dir.resolve("late.svd").toUri().toString(), SvdSourceType.SVD);
		CompletableFuture<SvdDeviceModel> failed = cache.getModel(missing);
		assertNull(get(failed));
		Files.copy(SvdParserTest.SAMPLE, dir.resolve("late.svd"));
		CompletableFuture<SvdDeviceModel> again = cache.getModel(missing);
		assertNotSame(failed, again);
		assertNotNull(get(again));

		// files on disk are loaded anew each time, in parallel jobs
		SvdPathSource path = new SvdPathSource(SvdParserTest.SAMPLE, SvdSourceType.SVD);
		List<CompletableFuture<SvdDeviceModel>> futures = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			// Even indexes reuse one SvdPathSource object and odd ones make new SYSTEM sources;
			// futures 0 and 2 still differ.
			futures.add(cache.getModel(i % 2 == 0 ? path : new SvdPathSource(SvdParserTest.SYSTEM, SvdSourceType.SYS)));
		}
		assertNotSame(futures.get(0), futures.get(2));
		for (CompletableFuture<SvdDeviceModel> loading : futures) {
			assertNotNull(get(loading));
		}
	}

	@Test
	void launchModelsByTypeUntilTheLaunchEnds() throws Exception {
		ILaunch launch = StubIde.launch(false, "SVD=" + SvdParserTest.SAMPLE, "SYS=" + SvdParserTest.SYSTEM);
		SvdLaunchToModelsCache cache = SvdLaunchToModelsCache.getInstance();
		List<SvdDeviceModel> models = new ArrayList<>(
				cache.getModelFutures(launch, EnumSet.of(SvdSourceType.SVD, SvdSourceType.SYS)).get(30, TimeUnit.SECONDS));
		assertEquals(List.of(SvdSourceType.SVD, SvdSourceType.SYS), List.of(models.get(0).getType(), models.get(1).getType()));
		// Asking for SYS alone gives back the very instance loaded by the first request.
		Collection<SvdDeviceModel> system = cache.getModelFutures(launch, EnumSet.of(SvdSourceType.SYS)).get(30, TimeUnit.SECONDS);
		assertEquals(List.of(models.get(1)), new ArrayList<>(system));
		assertSame(models.get(1), system.iterator().next());

		// The replacement may land after terminate returns, so the loop polls every 20 ms for up
		// to 30 seconds until a different SYS model appears.
		StubIde.terminate(launch);
		long end = System.currentTimeMillis() + 30_000;
		while (system.iterator().next() == models.get(1) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			system = cache.getModelFutures(launch, EnumSet.of(SvdSourceType.SYS)).get(30, TimeUnit.SECONDS);
		}
		assertNotSame(models.get(1), system.iterator().next());
	}
}
