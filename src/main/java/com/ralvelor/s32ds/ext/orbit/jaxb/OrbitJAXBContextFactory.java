package com.ralvelor.s32ds.ext.orbit.jaxb;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Creates {@link JAXBContext}s with the JAXB implementation that this bundle sees, whatever the calling thread's
 * context class loader is.
 */
public class OrbitJAXBContextFactory {

	private OrbitJAXBContextFactory() {
	}

	public static JAXBContext createContext(Class<?>... classes) throws JAXBException {
		Thread thread = Thread.currentThread();
		ClassLoader original = thread.getContextClassLoader();
		thread.setContextClassLoader(OrbitJAXBContextFactory.class.getClassLoader());
		try {
			return JAXBContext.newInstance(classes);
		} finally {
			thread.setContextClassLoader(original);
		}
	}
}
