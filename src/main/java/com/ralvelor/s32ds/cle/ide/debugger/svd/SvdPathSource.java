package com.ralvelor.s32ds.cle.ide.debugger.svd;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * An SVD file on disk: it may change between two loads, so it is never cached.
 */
public class SvdPathSource extends SvdSource {

	private final Path path;

	public SvdPathSource(Path path, SvdSourceType type) {
		super(path.toAbsolutePath().toString(), type);
		this.path = path;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return Files.newInputStream(path);
	}
}
