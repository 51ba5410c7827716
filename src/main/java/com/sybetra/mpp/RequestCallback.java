package com.sybetra.mpp;

/**
 * Told when a request of the given result type has completed.
 */
interface RequestCallback<T> {

    void onComplete();
}
