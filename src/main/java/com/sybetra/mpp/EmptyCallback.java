/*
 * Callback for request results whose completion hook does nothing.
 */
package com.sybetra.mpp;

class EmptyCallback<R, E> implements RequestCallback<RequestResult<R, E>> {

    @Override
    public void onComplete() {}
}
