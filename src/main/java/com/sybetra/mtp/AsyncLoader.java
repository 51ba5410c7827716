package com.sybetra.mtp;

import android.os.AsyncTask;

/**
 * Runs a callback's load() in the background and passes the result
 * to the callbacks afterwards.
 *
 * @param <T> data type to be returned by data callback
 */

class AsyncLoader<T> extends AsyncTask<Void, Void, T> {

    private AsyncTaskHandler<T> dataCallback;
    private ReplenishCallback<T> preCallback;

    /**
     * When both callbacks are set, only preCallback loads, but both receive the result.
     */
    @Override
    public T doInBackground(Void... voids) {
        if (preCallback != null) {
            return preCallback.load();

        } else if (dataCallback != null) {
            return dataCallback.load();

        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(T result) {
        if (preCallback != null) {
            preCallback.onResult(result);
        }

        if (dataCallback != null) {
            dataCallback.onResult(result);
        }
    }

    @Override
    public void onPreExecute() {
        if (preCallback != null) {
            preCallback.onComplete();
        }
    }

    /**
     * Each setter starts the task at once. An AsyncTask runs only once, so calling the second
     * setter on the same instance throws IllegalStateException.
     */
    public void setPreExecuteCallback(ReplenishCallback<T> callback) {
        preCallback = callback;
        execute((Void[]) null);
    }

    public void setDataCallback(AsyncTaskHandler<T> callback) {
        dataCallback = callback;
        execute((Void[]) null);
    }

}
