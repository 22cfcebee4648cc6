/*
 * Event passed to watch model listeners: the affected model, a kind flag and the elements
 * involved.
 */
package com.ralvelor.s32ds.cdt.svd.model.watch;

import com.ralvelor.s32ds.cdt.svd.model.SvdChildElement;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class SvdWatchModelChangeEvent {
	/**
	 * ADD follows creation; BEFORE_REMOVE comes before detaching and REMOVE after it; CHANGE
	 * reports a read policy change.
	 */
	public static final int ADD = 1;
	public static final int BEFORE_REMOVE = 2;
	public static final int REMOVE = 3;
	public static final int CHANGE = 4;
	
	private final SvdWatchModel model;
	private final int flag;
	private final Collection<? extends SvdChildElement> elements;
	
	public SvdWatchModelChangeEvent(SvdWatchModel model, int flag, Collection<? extends SvdChildElement> elements) {
		this.model = model;
		this.flag = flag;
		this.elements = elements;
	}
	
	public SvdWatchModelChangeEvent(SvdWatchModel model, int flag, SvdChildElement...elements) {
		this(model, flag, Arrays.asList(elements));
	}
	
	public SvdWatchModel getModel() {
		return model;
	}
	
	public int getFlag() {
		return flag;
	}
	
	/**
	 * Returns a read-only view rather than a copy, so later changes to the collection given to the
	 * constructor remain visible.
	 */
	public Collection<SvdChildElement> getElements() {
		return Collections.unmodifiableCollection(elements);
	}
}
