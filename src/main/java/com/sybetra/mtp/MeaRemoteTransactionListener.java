/*
 * Callbacks for a remote payment: authentication required, completion with its outcome, or
 * failure.
 */
package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaRemoteTransactionListener {

    void onAuthenticationRequired(MeaCard card, MeaRemotePaymentData data);

    void onRemoteCompleted(MeaCard card, MeaRemoteTransactionOutcome outcome);

    void onRemoteFailed(MeaCard card, MeaError error);
}
