/*
 * Thin wrapper around WalletClient, which it obtains from the stored context on every call. The
 * request methods attach a completion listener to the returned task and turn its outcome into a
 * ResultListener callback. A successful task calls onSuccess with a non-null result; any other
 * outcome calls onErrorCode with the status code of an ApiException, or null. The remaining
 * methods pass an activity and their arguments straight to the client to start a resolution, a
 * pending intent or a flow.
 */
package com.sybetra.mpp;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;

import tasks.CompleteListener;
import tasks.ResultTask;
import wallet.WalletClient;
import walletdata.PendingRequest;
import walletdata.WalletResult;

class DataStore {

    private static final String TAG = "d1";

    private final Context context;

    public DataStore(Context context) {
        this.context = context;
    }

    public static String getTag() {
        return TAG;
    }

    public void requestAccountId(final ResultListener<String> listener) {
        WalletClient.getClient(context).getAccountId().addCompleteListener(new CompleteListener<String>() {
            @Override
            public void onComplete(ResultTask<String> task) {
                getTag();
                // A successful task whose result is null counts as an error, so listeners never
                // get a null success value.
                if (task.isSuccessful() && task.getResult() != null) {
                    listener.onSuccess(task.getResult());
                } else {
                    listener.onErrorCode(toErrorCode(task));
                }
            }
        });
    }

    /**
     * Returns the status code of a task that failed with an ApiException, and null for any other
     * exception or none.
     */
    public static Integer toErrorCode(ResultTask task) {
        return extractErrorCode(task);
    }

    public void startResolution(Activity activity, int requestCode) {
        WalletClient.getClient(context).startResolution(activity, requestCode);
    }

    public void startPendingIntent(final Activity activity, PendingRequest pendingIntent, int token) {
        WalletClient.getClient(context).startPendingIntent(activity, pendingIntent, token);
    }

    public void launchFlow(final Activity activity, String appId, int appEnv, int token) {
        WalletClient.getClient(context).launchFlow(activity, appId, appEnv, token);
    }

    private static Integer extractErrorCode(ResultTask<?> task) {
        Exception exception = task.getException();

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            return apiException.getStatusCode();
        }

        return null;
    }

    /**
     * Uses the same success and error translation as requestAccountId, here for the client's
     * version string.
     */
    public void requestVersion(final ResultListener<String> listener) {
        WalletClient.getClient(context).getVersion().addCompleteListener(new CompleteListener<String>() {
            @Override
            public void onComplete(ResultTask<String> task) {
                getTag();
                if (task.isSuccessful() && task.getResult() != null) {
                    listener.onSuccess(task.getResult());
                } else {
                    listener.onErrorCode(toErrorCode(task));
                }
            }
        });
    }

    /**
     * Fetches a WalletResult for the given environment and account id, and reports a null result
     * through onErrorCode just like a failure.
     */
    public void fetchResult(int appEnv, String accountId, final ResultListener<WalletResult> listener) {
        WalletClient.getClient(context).fetch(appEnv, accountId).addCompleteListener(new CompleteListener<WalletResult>() {
            @Override
            public void onComplete(ResultTask<WalletResult> task) {
                getTag();
                if (task.isSuccessful() && task.getResult() != null) {
                    listener.onSuccess(task.getResult());
                } else {
                    listener.onErrorCode(toErrorCode(task));
                }
            }
        });
    }

    public void startFlow(final Activity activity, String appId, int appEnv, int token) {
        WalletClient.getClient(context).startFlow(activity, appId, appEnv, token);
    }
}
