/*
 * Starts the activator in a stub IDE and checks that it registers itself, serves its bundled
 * schemas, builds and logs error and warning statuses, and unregisters on stop.
 */
package com.ralvelor.s32ds.cdt.internal.svd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.Test;

import stubs.StubIde;

class SvdActivatorTest {

	@Test
	void startServesSchemasLogsAndStops() throws Exception {
		SvdActivator activator = StubIde.start();
		assertSame(activator, SvdActivator.getInstance());
		// Each schema must open through getPathUrl and hold an XML Schema root; the path is passed
		// as the failure message.
		for (String schema : new String[] { "resources/schema/cmsis-svd.xsd", "resources/schema/registers-interchange.xsd" }) {
			try (InputStream stream = activator.getPathUrl(schema).openStream()) {
				assertTrue(new String(stream.readAllBytes()).contains("<xs:schema"), schema);
			}
		}

		assertEquals(SvdActivator.BUNDLE_ID, activator.createError("broken").getPlugin());
		assertEquals(IStatus.ERROR, activator.createError("broken").getSeverity());
		// outside a running platform the bundle's log prints to standard output
		PrintStream out = System.out;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// Standard output is swapped for an auto-flushing buffer and put back in finally, so a
		// failing log call still restores it.
		System.setOut(new PrintStream(logged, true));
		try {
			activator.logError("broken", new IllegalStateException("cause"));
			activator.logWarning("odd");
		} finally {
			System.setOut(out);
		}
		// Each logged line carries severity, bundle id and code 0, and the error's cause is
		// printed with it.
		assertTrue(logged.toString().contains("ERROR: com.ralvelor.s32ds.cdt.svd code=0 broken"), logged.toString());
		assertTrue(logged.toString().contains("IllegalStateException: cause"), logged.toString());
		assertTrue(logged.toString().contains("WARNING: com.ralvelor.s32ds.cdt.svd code=0 odd"), logged.toString());

		activator.stop(StubIde.CONTEXT);
		assertNull(SvdActivator.getInstance());
		// After stop, a restart must still give an activator.
		assertNotNull(StubIde.start());
	}
}
