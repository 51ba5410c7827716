package com.siimkinks.sqlitemagic.exception;

/**
 * SqliteMagic's exception for a database write that did not happen (sqlitemagic is not served
 * by any registry; this is its stand-in).
 */
public class OperationFailedException extends RuntimeException {
    public OperationFailedException(String message) {
        super(message);
    }
}
