/*
 * Base for request payloads, which serialize themselves to JSON with a supplied Gson.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;

abstract class MppRequest<E> {

    public abstract E getError();

    public E getResult() {
        return null;
    }

    public String serialize(Gson visitor) {
        return visitor.toJson(this);
    }
}
