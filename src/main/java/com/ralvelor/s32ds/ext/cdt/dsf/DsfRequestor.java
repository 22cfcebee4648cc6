package com.ralvelor.s32ds.ext.cdt.dsf;

import java.util.concurrent.CompletableFuture;

/**
 * Performs {@link DsfRequest}s against a DSF session.
 *
 * @param <B> base type
 * @param <V> value type of a write
 * @param <R> result type of a read
 */
public abstract class DsfRequestor<B, V, R> {

	public CompletableFuture<DsfResponse<B, R>> requestRead(DsfRequest<B, ?> request) {
		try {
			checkActive(request);
			return performRead(request);
		} catch (DsfSessionInactiveException | RuntimeException e) {
			return CompletableFuture.failedFuture(e);
		}
	}

	public CompletableFuture<DsfResponse<B, R>> requestWrite(DsfRequest<B, V> request) {
		try {
			checkActive(request);
			return performWrite(request);
		} catch (DsfSessionInactiveException | RuntimeException e) {
			return CompletableFuture.failedFuture(e);
		}
	}

	private static void checkActive(DsfRequest<?, ?> request) throws DsfSessionInactiveException {
		if (!request.session.isActive()) {
			throw new DsfSessionInactiveException(request.session.getId());
		}
	}

	protected abstract CompletableFuture<DsfResponse<B, R>> performRead(DsfRequest<B, ?> request)
			throws DsfSessionInactiveException;

	protected abstract CompletableFuture<DsfResponse<B, R>> performWrite(DsfRequest<B, V> request)
			throws DsfSessionInactiveException;
}
