/*
 * ValueCallback with an onStart hook that AsyncCallTask calls before the background work begins.
 */
package com.sybetra.mpp;

interface PreExecuteCallback<T> extends ValueCallback<T> {

    void onStart();
}
