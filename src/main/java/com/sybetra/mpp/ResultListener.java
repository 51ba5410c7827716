/*
 * Callback for DataStore requests: either a result, or an error code that may be null.
 */
package com.sybetra.mpp;

interface ResultListener<T> {
    void onSuccess(T result);

    void onErrorCode(Integer code);
}
