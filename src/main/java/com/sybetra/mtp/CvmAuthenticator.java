/*
 * Contract for the cardholder verification step. It covers prompt setup (title, subtitle and
 * message, either of which may throw MeaCryptoException), showing the prompt through a
 * FragmentManager or a Context with a MeaListener, and cancelling or dismissing it. It also covers
 * enrolment, hardware, availability and lock checks, failed-attempt counts and a shared Cipher.
 * Callbacks are registered against a push token and removed per TransactionParameters.
 */
package com.sybetra.mtp;

import android.app.FragmentManager;
import android.content.Context;

import javax.crypto.Cipher;

interface CvmAuthenticator {

    void cancel();


    void dismiss();


    Cipher getCipher();


    AbstractTransactionHandler getSettings();

    int getFailedAttempts();


    boolean isEnrolled(TransactionParameters paymentData);

    boolean isHardwareSupported();

    boolean isAvailable(TransactionParameters paymentData);

    boolean isLocked();


    void removeCallback(TransactionParameters paymentData);

    void putCallback(String pushToken, TransactionParameters paymentData);


    void resetState();


    void setCipher(Cipher cipher);


    void setCvmType(CdCvmType authenticationPreference);


    void setMessage(String message) throws MeaCryptoException;


    void setTitle(String title, String subTitle) throws MeaCryptoException;


    void showBiometricPrompt(FragmentManager fragmentManager, MeaListener listener);


    void showPrompt(Context context, MeaListener listener);


    void start();

    /**
     * Takes a MeaCoreListener to produce the CvmMethod, so the result can depend on the caller's
     * listener.
     */
    CvmMethod getCvmMethod(MeaCoreListener listener);

    Context getContext();
}
