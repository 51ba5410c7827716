package com.sybetra.mtp;

/**
 * Loads a result in the background and receives it later
 * with an onResult(T result) callback.
 *
 * @param <T> result type
 */
interface AsyncTaskHandler<T> {

    /**
     * Run off the main thread by AsyncLoader, whose result then goes to onResult.
     */
    T load();

    void onResult(T result);

}
