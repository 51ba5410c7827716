/*
 * Adds a completion callback to the async task handler contract.
 */
package com.sybetra.mtp;

interface ReplenishCallback<T> extends AsyncTaskHandler<T> {

    void onComplete();
}
