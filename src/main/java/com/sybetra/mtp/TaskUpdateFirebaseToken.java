/*
 * Runs as a WorkManager job. It initializes the platform if needed, reads the stored token and,
 * when there is one, blocks the worker thread until updateDeviceInfo reports back or the timeout
 * passes. A timeout or a reported failure asks WorkManager to retry. An initialization failure, an
 * interruption or a runtime exception ends the work as failed. An empty token ends it as
 * successful.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends the last Firebase token the app gave (MeaTokenPlatform.updateDeviceInfo saves it) to the
 * wallet service provider, once the network is there (ReplenishScheduler.scheduleFirebaseTokenUpdate).
 * A failed update is retried by WorkManager.
 */
public class TaskUpdateFirebaseToken extends Worker {

    private static final String TAG = "TaskUpdateFirebaseToken";

    public TaskUpdateFirebaseToken(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        try {
            if (!MeaTokenPlatform.isInitialized()) {
                MeaTokenPlatform.initialize(getApplicationContext());
            }
            String token = PreferencesStore.getInstance().getString("LAST_PROVIDED_FIREBASE_TOKEN");
            // With no stored token there is nothing to send, so the work succeeds instead of
            // retrying.
            if (TextUtils.isEmpty(token)) {
                return Result.success();
            }
            // The latch turns the listener callback into a blocking wait, because doWork must
            // return its result before it ends. The AtomicReference carries the error across from
            // the callback's thread.
            final CountDownLatch done = new CountDownLatch(1);
            final AtomicReference<MeaError> failure = new AtomicReference<>();
            MeaTokenPlatform.getInstance().updateDeviceInfo(getApplicationContext(), token, null, new MeaListener() {
                @Override
                public void onSuccess() {
                    done.countDown();
                }

                @Override
                public void onFailure(MeaError error) {
                    failure.set(error);
                    done.countDown();
                }
            });
            // The work succeeds only when the callback arrived within the timeout and reported no
            // error.
            if (!done.await(ConfigConstants.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS) || failure.get() != null) {
                return Result.retry();
            }
            return Result.success();
        } catch (InitializationFailedException | InterruptedException | RuntimeException e) {
            MtpLogger.log(TAG, e);
            return Result.failure();
        }
    }
}
