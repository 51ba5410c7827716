/*
 * Mutable holder for a background result that either carries data or carries an error; each setter
 * returns the holder so calls chain.
 */
package com.sybetra.mtp;

/**
 * Result of a background operation: its data, or the error that stopped it.
 */
public class OperationResult<T> {

    private T data;
    private MeaError error;

    public OperationResult<T> withData(T data) {
        this.data = data;
        return this;
    }

    public OperationResult<T> withError(MeaError error) {
        this.error = error;
        return this;
    }

    public T getData() {
        return data;
    }

    public MeaError getError() {
        return error;
    }

    /**
     * Same effect as withError.
     */
    public OperationResult<T> setError(MeaError error) {
        this.error = error;
        return this;
    }

    /**
     * Same as withData, and getResult reads the same field as getData.
     */
    public OperationResult<T> setResult(T data) {
        return withData(data);
    }

    public T getResult() {
        return data;
    }

    /**
     * Only the error decides this; data may be set alongside it.
     */
    public boolean hasError() {
        return error != null;
    }
}
