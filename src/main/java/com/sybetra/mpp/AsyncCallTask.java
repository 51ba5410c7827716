/*
 * Wraps an AsyncTask around a PreExecuteCallback: start stores the callback and executes the task,
 * onStart runs first, getValue produces the result on a background thread, and setValue then
 * receives it.
 */
package com.sybetra.mpp;

import android.os.AsyncTask;

class AsyncCallTask<T> extends AsyncTask<Void, Void, T> {

    private PreExecuteCallback<T> preCallback;

    private ValueCallback<T> callback;

    public AsyncCallTask() {
    }

    @Override
    public T doInBackground(Void... voids) {
        // The pre-execute callback takes precedence over the plain one, and with neither set the
        // task yields null.
        if (preCallback != null) {
            return preCallback.getValue();
        } else if (callback != null) {
            return callback.getValue();
        }

        return null;
    }

    @Override
    public void onPostExecute(T t) {
        if (preCallback != null) {
            preCallback.setValue(t);
        }
        if (callback != null) {
            callback.setValue(t);
        }
    }

    @Override
    public void onPreExecute() {
        if (preCallback != null) {
            preCallback.onStart();
        }
    }

    public void start(PreExecuteCallback<T> callback) {
        this.preCallback = callback;
        this.execute((Void[]) null);
    }
}
