/*
 * Keeps one watch model per debug session and device model: a tree of copies of the device
 * elements (peripheral group, peripheral, cluster, register) that the user watches. The cache
 * builds a watch model the first time one is asked for, then fills it from state that the loader
 * returns for the device model's UID. Adding registers copies any missing ancestors through
 * getOrCreate and fires ADD. Removing registers gathers each element whose parent would be left
 * empty, fires BEFORE_REMOVE, detaches only the topmost elements, then fires REMOVE.
 * collectModelState produces the state a loader can return later.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;
import com.ralvelor.s32ds.cdt.internal.svd.dsf.watch.SvdSessionWatchModelCache;
import com.ralvelor.s32ds.cdt.svd.model.SvdAdresableContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdChildElement;
import com.ralvelor.s32ds.cdt.svd.model.SvdCluster;
import com.ralvelor.s32ds.cdt.svd.model.SvdContainer;
import com.ralvelor.s32ds.cdt.svd.model.SvdDeviceModels;
import com.ralvelor.s32ds.cdt.svd.model.SvdModelBase;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheral;
import com.ralvelor.s32ds.cdt.svd.model.SvdPeripheralGroup;
import com.ralvelor.s32ds.cdt.svd.model.SvdRegister;
import com.ralvelor.s32ds.cle.ide.debugger.svd.SvdSourceType;
import com.ralvelor.s32ds.ext.cdt.dsf.DsfSessionInactiveException;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.osgi.util.NLS;

public class SvdWatchModelCacheManager {
	
	/**
	 * IDENTITY compares listeners with ==, so adding the same instance twice keeps one entry.
	 */
	private final ListenerList<SvdWatchModelChangeListener> listeners = new ListenerList<>(ListenerList.IDENTITY);
	private final SvdSessionWatchModelCache cache;
	
	public SvdWatchModelCacheManager(SvdWatchModelLoader loader) {
		// The cache calls this factory with a device model only when it has no watch model for
		// that session and model yet.
		cache = new SvdSessionWatchModelCache(mb -> createWatchModel(loader, mb));
	}
	
	public void addListener(SvdWatchModelChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(SvdWatchModelChangeListener listener) {
		listeners.remove(listener);
	}
	
	public void fireModelChanged(SvdWatchModelChangeEvent event) {
		// Each listener runs in its own try block, so an exception is logged and the remaining
		// listeners are still called.
		for (SvdWatchModelChangeListener listener : listeners) {
			try {
				listener.modelChanged(event);
			} catch(Exception e) {
				SvdActivator.getInstance().logError("Error during listener call.", e);
			}
		}
	}
	
	public SvdWatchModel computeIfAbsent(DsfSession session, SvdContainer element) throws DsfSessionInactiveException {
		// Any element is first mapped to its owning device model, which is the cache key together
		// with the session.
		return cache.computeIfAbsent(session, SvdDeviceModels.getModel(element));
	}
	
	public void addToWatch(DsfSession session, Collection<SvdRegister> registers) {
		if (registers.isEmpty()) {
			return;
		}
		
		// Registers are grouped by device model, so each group fires its own ADD event; a group
		// whose session is inactive is skipped without notice.
		SvdDeviceModels.forEachModel(registers, (m, r) -> {
			try { addToWatch(cache.computeIfAbsent(session, m), r); }
			catch (DsfSessionInactiveException e) {} // Ignore this register
		});
	}
	
	public void addToWatch(SvdWatchModel model, Collection<SvdRegister> registers) {
		Collection<SvdChildElement> results = addToWatchModel(model, registers);
		if (results.isEmpty()) {
			return;
		}
		fireModelChanged(new SvdWatchModelChangeEvent(model, SvdWatchModelChangeEvent.ADD, results));
	}
	
	/**
	 * Creates copies without firing events, and skips registers whose path already exists in the
	 * model. Results keep input order and hold no duplicates.
	 */
	public static Collection<SvdChildElement> addToWatchModel(SvdWatchModel model, Collection<SvdRegister> registers) {
		if (registers.isEmpty()) {
			return Collections.emptySet();
		}
		Set<SvdChildElement> results = new LinkedHashSet<>();
		for (SvdRegister register : registers) {
			if (model.getByPath(register.getPath()) != null) {
				continue;
			}
			results.add(getOrCreate(model, register));
		}
		return results;
	}
	
	public void removeFromWatch(DsfSession session, Collection<SvdRegister> registers) {
		if (registers == null) throw new IllegalArgumentException("Argument registers is null.");
		if (registers.isEmpty()) {
			return;
		}
		
		// Registers are grouped by the watch model that owns them, so callers pass watch-model
		// elements; the session is not used here.
		SvdWatchModels.forEachModel(registers, (m, r) -> removeFromWatch(m, r));
	}
	
	private void removeFromWatch(SvdWatchModel model, Collection<SvdRegister> registers) {
		Set<SvdChildElement> fullRemoveSet = new LinkedHashSet<>();
		for (SvdRegister register : registers) {
			SvdChildElement childElement = model.getByPath(register.getPath());
			if (childElement == null) {
				continue;
			}
			collectRemoveHierarchically(fullRemoveSet, childElement);
		}
		
		if (fullRemoveSet.size() == 0) {
			return;
		}
		
		// Fired before detaching, so listeners still see the elements attached to their parents.
		fireModelChanged(new SvdWatchModelChangeEvent(model, SvdWatchModelChangeEvent.BEFORE_REMOVE, fullRemoveSet));
		
		// Only top elements are detached, and their descendants in the set go with them; e.g. if
		// R1 and R2 are the only children of P, the set is {R1, R2, P} and only P is removed.
		for (SvdChildElement toRemove : collectTopElements(fullRemoveSet)) {
			toRemove.getParent().remove(toRemove);
		}
		
		fireModelChanged(new SvdWatchModelChangeEvent(model, SvdWatchModelChangeEvent.REMOVE, fullRemoveSet));
	}
	
	private Collection<SvdChildElement> collectTopElements(Set<SvdChildElement> list){
		// Collecting into a Set merges elements that share the same top parent into one entry.
		return list.stream().map(e -> getTopParent(list, e)).collect(Collectors.toSet());
	}
	
	private SvdChildElement getTopParent(Set<SvdChildElement> list, SvdChildElement e) {
		// Climbs while the parent is also in the set; the first element whose parent is not in the
		// set is returned.
		SvdContainer parent = e.getParent();
		
		if (list.contains(parent)) {
			return getTopParent(list, parent);
		}
		return e;
	}
	
	/**
	 * Adds the element, then adds its parent only when every child of that parent is in the set,
	 * and repeats upward. The model root never enters the set. Example: P has R1 and R2; after R1
	 * one child is left, so it stops; after R2 none is left, so P is added and its own parent is
	 * checked.
	 */
	private static void collectRemoveHierarchically(Set<SvdChildElement> list, SvdChildElement element) {
		list.add(element);
		SvdContainer parent = element.getParent();
		if (parent instanceof SvdModelBase) {
			return;
		}
		long count = parent.getChildren().stream().filter(c -> !list.contains(c)).count();
		if (count == 0) {
			collectRemoveHierarchically(list, parent);
		}
	}
	
	/**
	 * Returns the watch-model counterpart of element and builds missing ancestors top-down by
	 * recursion; a device-model root maps to the watch model itself. An existing non-container at
	 * the path gives null, and a failed parent or copy is logged and gives null.
	 */
	public static SvdContainer getOrCreate(SvdWatchModel model, SvdChildElement element) {
		if (element instanceof SvdModelBase) {
			return model;
		}
		SvdChildElement childElement = model.getByPath(element.getPath());
		if (childElement != null) {
			if (childElement instanceof SvdContainer) {
				return (SvdContainer) childElement;
			}
			return null;
		}
		
		SvdContainer parent = getOrCreate(model, element.getParent());
		if (parent == null) {
			SvdActivator.getInstance().logError(NLS.bind("Cannot get parent: {0}", element.getParent().getPath()));
			return null;
		}
		
		SvdContainer copy = createCopy(parent, element);
		
		if (copy != null) {
			parent.add(copy);
		} else {
			SvdActivator.getInstance().logError(NLS.bind("Cannot get create copy : {0}", element.getPath()));
		}
		
		return copy;
	}
	
	/**
	 * Records the path of every register in flattened order. A context is stored only when it
	 * differs from a freshly built default, so untouched registers save just their path.
	 */
	public static SvdWatchModelLoader.SvdWatchModelState collectModelState(SvdWatchModel model) {
		SvdWatchModelLoader.SvdWatchModelState modelState = new SvdWatchModelLoader.SvdWatchModelState();
		
		model.flattened().filter(e -> e instanceof SvdRegister).map(e -> (SvdRegister)e).forEach(r -> {
			String path = r.getPath();
			modelState.getPaths().add(path);
			
			SvdWatchContext existingContext = model.getContextManager().getContext(r);
			SvdWatchContext defaultContext = SvdWatchContext.builder().build(r);
			
			if (!defaultContext.equals(existingContext)) {
				modelState.getContexts().put(path, existingContext);
			}
		});
		
		return modelState;
	}

	/**
	 * Each kind is copied under the parent type its constructor needs: a group under the model
	 * root, a peripheral under a group, and a cluster or register under an addressable container.
	 * Registers also take their data through fillFrom, and any other kind gives null.
	 */
	private static SvdContainer createCopy(SvdContainer parent, SvdChildElement container) {
		if (container instanceof SvdPeripheralGroup) {
			return new SvdPeripheralGroup((SvdModelBase) parent, (SvdPeripheralGroup)container);
		}
		if (container instanceof SvdPeripheral) {
			return new SvdPeripheral((SvdPeripheralGroup) parent, (SvdPeripheral)container);
		}
		if (container instanceof SvdCluster) {
			return new SvdCluster((SvdAdresableContainer) parent, (SvdCluster)container);
		}
		if (container instanceof SvdRegister) {
			SvdRegister register =  new SvdRegister((SvdAdresableContainer) parent, (SvdRegister) container);
			register.fillFrom((SvdRegister)container);
			return register;
		}
		return null;
	}

	/**
	 * A null state gives an empty watch model. Stored paths are replayed against the source device
	 * model, and paths the source no longer has are skipped.
	 */
	private SvdWatchModel createWatchModel(SvdWatchModelLoader loader, SvdModelBase source) {
		String uid = source.getUID();
		SvdSourceType type = source.getType();
		SvdWatchModel watchModel = new SvdWatchModel(this, uid, type);
		
		SvdWatchModelLoader.SvdWatchModelState modelState = loader.load(uid);
		if (modelState == null) {
			return watchModel;
		}
		
		List<String> paths = modelState.getPaths();
		if (paths != null) {
			for (String path : paths) {
				SvdChildElement element = source.getByPath(path);
				if (element != null) {
					getOrCreate(watchModel, element);
				}
			}
		}
		
		// Contexts are applied only after all paths are built, so their lookups can find the
		// registers. Entries whose path is not a register are ignored.
		Map<String, SvdWatchContext> contexts = modelState.getContexts();
		contexts.entrySet().stream().forEach(e -> {
			SvdChildElement element = watchModel.getByPath(e.getKey());
			if (element instanceof SvdRegister) {
				SvdRegister register = (SvdRegister) element;
				watchModel.getContextManager().setContext(register, e.getValue());
			}
		});
		
		
		return watchModel;
	}

}
