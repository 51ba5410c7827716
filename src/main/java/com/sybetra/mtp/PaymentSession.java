/*
 * Declares what a card's payment session exposes: its state, counter, transaction log and last
 * transaction time, cardholder verification, contactless stop and remote payment processing,
 * cryptogram values, card identifiers, validation and resource release.
 */
package com.sybetra.mtp;

import java.util.Iterator;

interface PaymentSession {
    Iterator<TransactionLogEntry> getTransactionLog();

    PaymentNetwork getPaymentNetwork();

    MeaCardState getCardState();

    Integer getCounter();

    CardCvmModel getCvmModel(PaymentContext paymentContext);

    CardholderValidator getCardholderValidator();

    boolean hasPendingCommands();

    void stopContactlessTransaction();

    DsrpTransactionOutcome processRemotePayment(RemotePaymentData data);

    String getCryptogram(PaymentProfiles profiles);

    String getCardIdentifier(boolean unmask) throws ProcessingException, MeaCryptoException;

    String getCryptogramHash(PaymentProfiles profiles);

    void releaseResources();

    boolean isTransactionInProgress();

    void validateCard() throws MeaCardException, MeaCryptoException;

    Long getLastTransactionTime();

    String getCardId();
}
