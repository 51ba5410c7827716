package com.sybetra.mtp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Wraps {@link Handler} and helps to run a given {@link Runnable} in the main thread.
 */
class MainThreadExecutor {

    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private final Executor mainExecutor;

    private MainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        mainExecutor = runnable -> handler.post(runnable);
    }

    /**
     * Returns an instance of this wrapper.
     */
    private static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Allows to run a method on the main thread.
     */
    public static void runOnMainThread(Runnable method) {
        getInstance().mainExecutor.execute(method);
    }
}
