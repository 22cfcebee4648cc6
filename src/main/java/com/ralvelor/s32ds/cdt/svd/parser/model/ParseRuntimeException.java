package com.ralvelor.s32ds.cdt.svd.parser.model;

/**
 * Thrown when a value of an SVD file cannot be parsed.
 */
public class ParseRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ParseRuntimeException(final String message) {
        super(message);
    }

    public ParseRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
