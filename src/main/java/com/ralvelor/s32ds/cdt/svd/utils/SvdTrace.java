/*
 * Filtered tracing to the plugin log. trace calls do nothing until a class or pattern is
 * registered. After that, the caller's class name, found by stack depth, is tested against each
 * pattern, and the first match logs one INFO status. Messages use slf4j {} placeholders, and lazy
 * defers building an argument until formatting.
 */
package com.ralvelor.s32ds.cdt.svd.utils;

import com.ralvelor.s32ds.cdt.internal.svd.SvdActivator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

public class SvdTrace {

	private static SvdTrace INSTANCE = new SvdTrace();
	/**
	 * Volatile, so a pattern added on one thread enables tracing on the others; the shown code
	 * never resets it.
	 */
	private static volatile boolean isTraceEnabled = false;
	
	private final List<Pattern> tracePatterns = new CopyOnWriteArrayList<>();
	
	private SvdTrace() {}
	
	public static SvdTrace getInstance() {
		return INSTANCE;
	}
	
	public static <T> LazyToString<T> lazy(Supplier<T> supplier) {
		return new LazyToString<>(supplier);
	}
	
	public static boolean isTraceEnabled() {
		return isTraceEnabled;
	}
	
	public static void trace(String message, Object ...objects) {
		if (!isTraceEnabled) {
			return;
		}
		// index 3 is the caller of trace()
		StackTraceElement trace = getTrace(3);
		// The message is formatted before pattern matching, so lazy suppliers run whenever tracing
		// is enabled, even if no pattern matches this caller.
		String traceMessage = MessageFormatter.arrayFormat(message, objects).getMessage();
		String className = trace.getClassName();
		
		Iterator<Pattern> iterator = INSTANCE.tracePatterns.iterator();
		while (iterator.hasNext()) {
			Pattern pattern = iterator.next();
			// find on a quoted pattern is a substring test, so a registered class name also
			// matches its nested classes, as in Outer$Inner.
			if (pattern.matcher(className).find()) {
				FormattingTuple tuple = MessageFormatter.arrayFormat("{}.{} - {}", new Object[] { className, trace.getMethodName(), traceMessage });
				SvdActivator.getInstance().log(SvdActivator.getInstance().createStatus(IStatus.INFO, tuple.getMessage(), null));
				break;
			}
		}
		
	}
	
	public static void addTraceClass(Class<?> _class) {
		addTracePattern(_class.getName());
	}

	public static void addTracePattern(String pattern) {
		INSTANCE.tracePatterns.add(Pattern.compile(Pattern.quote(pattern)));
		isTraceEnabled = true;
	}
	
	private static StackTraceElement getTrace(int deep) {
		if (deep < 0) {
			throw new IllegalArgumentException("Deep argument should be greater than or equals to 0");
		}
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		if (deep >= stackTrace.length) {
			throw new IllegalStateException("Deep argument greater than stack size");
		}
		return stackTrace[deep];
	}
	
	private static class LazyToString<T> {
		
		private final Supplier<T> supplier;
		
		public LazyToString(Supplier<T> supplier) {
			super();
			this.supplier = supplier;
		}

		@Override
		public String toString() {
			return String.valueOf(supplier.get());
		}
		
	}

}
