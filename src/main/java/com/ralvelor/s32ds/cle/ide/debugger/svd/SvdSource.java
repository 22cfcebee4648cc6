package com.ralvelor.s32ds.cle.ide.debugger.svd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An SVD file at a URL, of a given {@link SvdSourceType}.
 */
public class SvdSource {

	private final String uid;
	private final SvdSourceType type;

	public SvdSource(String uid, SvdSourceType type) {
		this.uid = uid;
		this.type = type;
	}

	/**
	 * @return the URL or absolute path of the SVD file
	 */
	public String getUID() {
		return uid;
	}

	public SvdSourceType getType() {
		return type;
	}

	public InputStream getInputStream() throws IOException {
		return new URL(uid).openStream();
	}
}
