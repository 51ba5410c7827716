/*
 * Wraps Android fingerprint authentication. initCryptoObject builds a cipher-backed CryptoObject,
 * startAuthentication hands it and a new CancellationSignal to FingerprintManager with this object
 * as the callback, and cancelAuthentication uses that signal to stop. startAuthentication makes no
 * authenticate call until initCryptoObject has succeeded, because there is no CryptoObject before
 * then. Framework results are forwarded to the FingerprintCallback, and they are dropped when the
 * callback is null.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {

    private static final String TAG = FingerprintAuthHandler.class.getSimpleName();

    private final FingerprintCallback callback;

    private CancellationSignal cancellationSignal;

    private FingerprintManager.CryptoObject cryptoObject;

    public FingerprintAuthHandler(FingerprintCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false when FingerprintKeys reports itself unavailable. Key and cipher failures are
     * logged with code 301 and rethrown as an unchecked IllegalStateException, so callers get
     * either a boolean or a runtime exception.
     */
    public boolean initCryptoObject() {
        if (FingerprintKeys.isUnavailable()) {
            return false;
        }

        try {
            Cipher cipher = FingerprintKeys.createCipher(FingerprintKeys.getKey("fingerprint_fragment_key"));
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            return true;
        }
        catch (UnrecoverableKeyException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            MtpLogger.logWithCode(TAG, 301, e.getMessage());
            throw new IllegalStateException("Failed to initialize Cipher.");
        }
    }

    /**
     * Clearing the field after cancel makes repeated calls no-ops until startAuthentication
     * creates a new signal.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (callback == null) {
            return;
        }

        // A cancellation goes to onCancel; every other error code goes to onError with the
        // framework's message.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            callback.onCancel();
        }
        else {
            callback.onError(errString.toString());
        }
    }

    /**
     * The framework calls this for a finger it does not recognise and keeps listening, so onError
     * here does not mean the session has ended.
     */
    @Override
    public void onAuthenticationFailed() {
        if (callback == null) {
            return;
        }

        callback.onError("Authentication failed.");
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (callback == null) {
            return;
        }

        callback.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback == null) {
            return;
        }

        // The cipher comes from the result's CryptoObject, which is the one built in
        // initCryptoObject.
        Cipher cipher = result.getCryptoObject().getCipher();
        callback.onAuthenticated(cipher);
    }

    /**
     * Returns without starting when no fingerprint is enrolled or the service is missing. Each
     * call that passes the enrolment check replaces any earlier CancellationSignal with a new one.
     */
    public void startAuthentication(Context context) {
        if (!DeviceCapabilities.hasFingerprintEnrolled(context)) {
            return;
        }
        cancellationSignal = new CancellationSignal();

        if (cryptoObject != null) {
            FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fm == null) {
                return;
            }
            fm.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }
    }

    public interface FingerprintCallback {
        void onAuthenticated(Cipher cipher);
        void onCancel();
        void onError(String errorString);
        void onHelp(int helpMsgId, CharSequence errString);
    }
}
