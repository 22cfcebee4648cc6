/*
 * Stand-in for the Eclipse IDE that loads the plug-in: it starts SvdActivator with a bundle that serves the
 * plug-in's entries from the class path, makes the DebugPlugin, and starts DSF sessions over the StubBoard with a
 * launch whose configuration names the SVD files. Its main is the README's start command.
 */
package stubs;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.svd.dsf.SvdDsfSessionListenerCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModel;
import com.ralvelor.s32ds.cdt.svd.parser.cache.SvdCache;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdPathSource;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.cle.ide.debugger.svd.launch.SvdLaunchConfigurations;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import org.eclipse.cdt.dsf.concurrent.DefaultDsfExecutor;
import org.eclipse.cdt.dsf.debug.service.command.ICommandControlService;
import org.eclipse.cdt.dsf.gdb.service.IGDBMemory;
import org.eclipse.cdt.dsf.service.DsfServicesTracker;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IProcess;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class StubIde {

	/** The bundle of every class, as {@code FrameworkUtil.getBundle} finds it outside an OSGi framework. */
	public static class Framework implements FrameworkUtilHelper {
		@Override
		public Optional<Bundle> getBundle(Class<?> classFromBundle) {
			return Optional.of(BUNDLE);
		}
	}

	public static final BundleContext CONTEXT = proxy(BundleContext.class, (p, m, a) -> m.getName().equals("getBundle") //$NON-NLS-1$
			? StubIde.BUNDLE : null);

	public static final Bundle BUNDLE = proxy(Bundle.class, (p, m, a) -> {
		switch (m.getName()) {
		case "getEntry": //$NON-NLS-1$
			return StubIde.class.getClassLoader().getResource((String) a[0]);
		case "getBundleContext": //$NON-NLS-1$
			return CONTEXT;
		case "getSymbolicName": //$NON-NLS-1$
			return SvdActivator.BUNDLE_ID;
		case "getState": //$NON-NLS-1$
			return Bundle.ACTIVE;
		default:
			return null;
		}
	});

	public static final SvdDsfSessionListenerCache LISTENERS = new SvdDsfSessionListenerCache();

	/** Starts the plug-in as the IDE does, once. */
	public static synchronized SvdActivator start() throws Exception {
		if (DebugPlugin.getDefault() == null) {
			new DebugPlugin();
		}
		if (SvdActivator.getInstance() == null) {
			new SvdActivator().start(CONTEXT);
		}
		return SvdActivator.getInstance();
	}

	/** A launch whose configuration names the SVD files, each {@code TYPE=location}. */
	public static ILaunch launch(boolean useSystemBus, String... sources) {
		Map<String, Object> attributes = Map.of(SvdLaunchConfigurations.ATTR_SVD_SOURCES, Arrays.asList(sources),
				SvdLaunchConfigurations.ATTR_USE_SYSTEM_BUS, useSystemBus);
		ILaunchConfiguration configuration = proxy(ILaunchConfiguration.class,
				(p, m, a) -> m.getName().equals("getAttribute") ? attributes.getOrDefault(a[0], a[1]) : null); //$NON-NLS-1$
		return proxy(ILaunch.class, (p, m, a) -> m.getName().equals("getLaunchConfiguration") ? configuration : null); //$NON-NLS-1$
	}

	/** The launch's debugger process ends: a TERMINATE debug event. */
	public static void terminate(ILaunch launch) {
		IProcess process = proxy(IProcess.class, (p, m, a) -> m.getName().equals("getLaunch") ? launch : null); //$NON-NLS-1$
		DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] { new DebugEvent(process, DebugEvent.TERMINATE) });
	}

	/** Starts a debug session of the launch on the board, with the plug-in listening to its events. */
	public static DsfSession startSession(ILaunch launch, StubBoard board) {
		DsfSession session = DsfSession.startSession(new DefaultDsfExecutor(), SvdActivator.BUNDLE_ID);
		session.registerModelAdapter(ILaunch.class, launch);
		DsfServicesTracker.registerService(session.getId(), IGDBMemory.class, board);
		DsfServicesTracker.registerService(session.getId(), ICommandControlService.class, board);
		board.attach(session);
		LISTENERS.addListener(session);
		return session;
	}

	/** Starts the plug-in, loads the SVD file named on the command line and prints its model. */
	public static void main(String[] args) throws Exception {
		start();
		SvdDeviceModel model = SvdCache.getInstance().getModel(new SvdPathSource(Paths.get(args[0]), SvdSourceType.SVD)).get();
		System.out.println(model == null ? "The SVD file could not be loaded." : model); //$NON-NLS-1$
		SvdActivator.getInstance().stop(CONTEXT);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(StubIde.class.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "equals": //$NON-NLS-1$
				return p == a[0];
			case "hashCode": //$NON-NLS-1$
				return System.identityHashCode(p);
			case "toString": //$NON-NLS-1$
				return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(p)); //$NON-NLS-1$
			default:
				return handler.invoke(p, m, a);
			}
		});
	}
}
