/*
 * Holds a request's value or error. hasError looks only at the error, so a result with both set
 * counts as failed.
 */
package com.sybetra.mpp;

class RequestResult<D, E> {

    private D value;

    private E error;

    public RequestResult() {
    }

    /**
     * Both setters return this for chaining.
     */
    public RequestResult<D, E> setValue(D value) {
        this.value = value;
        return this;
    }

    public RequestResult<D, E> setError(E error) {
        this.error = error;
        return this;
    }

    public boolean hasError() {
        return error != null;
    }

    public D getValue() {
        return value;
    }

    public E getError() {
        return error;
    }
}
