/*
 * Runnable that reports a replenishment error to the waiting remote-transaction listener, using
 * the card and listener held by the callback.
 */
package com.sybetra.mtp;

class RemoteFailureNotifier implements Runnable {

    public final RemoteTransactionCallback callback;
    public final MeaError error;

    public RemoteFailureNotifier(RemoteTransactionCallback callback, MeaError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        ListenerNotifier.notifyRemoteFailed(callback.listener, callback.card, error);
    }
}
