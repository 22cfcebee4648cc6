package com.ralvelor.s32ds.ext.cdt.dsf;

/**
 * The answer to a {@link DsfRequest}: the result of a read, none for a write.
 */
public class DsfResponse<B, R> {
	public final DsfRequest<B, ?> request;
	public final R result;

	public DsfResponse(DsfRequest<B, ?> request) {
		this(request, null);
	}

	public DsfResponse(DsfRequest<B, ?> request, R result) {
		this.request = request;
		this.result = result;
	}
}
