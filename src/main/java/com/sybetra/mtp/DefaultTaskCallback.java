package com.sybetra.mtp;

/**
 * Default onComplete() support for task callbacks
 * that do nothing upon completion.
 *
 * @param <R> result type
 * @param <E> error type
 */
abstract class DefaultTaskCallback<R, E> implements ReplenishCallback<ResultHolder<R, E>> {

    /**
     * AsyncLoader calls this from onPreExecute, before load() runs.
     */
    @Override
    public void onComplete() {
        // do nothing
    }
}
