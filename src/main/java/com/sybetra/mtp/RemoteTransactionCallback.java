/*
 * Callback that processRemoteTransaction gives to a replenish request. Once credentials are
 * replenished, it starts the remote transaction with the stored card, data and listener. On error,
 * it posts the failure to the listener on the main thread.
 */
package com.sybetra.mtp;

class RemoteTransactionCallback implements ErrorCallback {

    public final CardManager cardManager;
    public final MeaCard card;
    public final MeaRemotePaymentData data;
    public final MeaRemoteTransactionListener listener;

    public RemoteTransactionCallback(CardManager cardManager, MeaCard card, MeaRemotePaymentData data, MeaRemoteTransactionListener listener) {
        this.cardManager = cardManager;
        this.card = card;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onReplenished(String cardId, int result) {
        CardManager.startRemoteTransaction(cardManager, card, data, listener);
    }

    @Override
    public void onError(final MeaError error) {
        MainThreadExecutor.runOnMainThread(new RemoteFailureNotifier(this, error));
    }
}
