/*
 * Callbacks tracing a contactless payment: its start, its submission, a demand for authentication,
 * or its failure with a MeaError.
 */
package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaContactlessTransactionListener {

    void onContactlessPaymentStarted(MeaCard card);

    void onContactlessPaymentSubmitted(MeaCard card, MeaContactlessTransactionData data);

    void onAuthenticationRequired(MeaCard card, MeaContactlessTransactionData data);

    void onContactlessPaymentFailure(MeaCard card, MeaError error, MeaContactlessTransactionData data);
}
