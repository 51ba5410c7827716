/*
 * Chainable holder for a value, an error and a message. hasError looks only at the error, so a
 * holder can carry a value and an error together, and a null error reads as success.
 */
package com.sybetra.mtp;

class ResultHolder<D, E> {

    private D value;
    private E error;

    private String message;

    public ResultHolder() {}

    public boolean hasError() {
        return error != null;
    }

    public String getMessage() {
        return message;
    }

    public E getError() {
        return error;
    }

    public D getValue() {
        return value;
    }

    public ResultHolder<D, E> setValue(D value) {
        this.value = value;
        return this;
    }

    public ResultHolder<D, E> setError(E error) {
        this.error = error;
        return this;
    }

    public ResultHolder<D, E> setMessage(String message) {
        this.message = message;
        return this;
    }
}
