/*
 * Callback contract used by TransactionCryptogramBase. It extends PaymentSession with done and
 * error signals, session access and saving, transaction config, encryption and key status updates.
 */
package com.sybetra.mtp;

interface TransactionHost extends PaymentSession {
    void notifyDone();
    void notifyError();
    PaymentKeysData getSession();
    void saveSession(final String cardId, final String idn, final int atc);
    void setTransactionConfig(TransactionRecord config) throws InvalidInputException;
    byte[] encryptData(byte[] data) throws MtpException;
    void updateKeyStatus(final int atc, final SingleUseKeyStatus status);
}
