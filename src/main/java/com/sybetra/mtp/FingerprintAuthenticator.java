/*
 * Runs a system biometric prompt bound to a cipher and reports its outcome through
 * FingerprintAuthCallback. prepareCrypto must succeed first: it builds a cipher from the
 * fingerprint_fragment_key key and stores it as the CryptoObject that authenticate2 hands to the
 * prompt. Success gives the callback the cipher from the result. A cancel, from the system or from
 * the negative button, becomes onCancel, and other errors become onError with the system message.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

class FingerprintAuthenticator extends BiometricPrompt.AuthenticationCallback
{
    private static final String TAG = FingerprintAuthenticator.class.getSimpleName();
    private final FingerprintAuthCallback       callback;
    private       BiometricPrompt.CryptoObject  cryptoObject;
    private       CancellationSignal            cancellationSignal;

    public FingerprintAuthenticator(FingerprintAuthCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString)
    {
        if (callback != null)
        {
            // Both cancel codes, whether from the user or the system, go to onCancel; every other
            // code is passed on as an error message.
            switch (errorCode)
            {
                case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                    callback.onCancel();
                    break;

                default:
                    callback.onError(errString.toString());
            }
        }
    }

    @Override
    // this is the case if a finger was recognized
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
    {
        if (callback != null)
        {
            // The result carries the CryptoObject given to authenticate, so its cipher is the one
            // built in prepareCrypto.
            callback.onAuthenticated(result.getCryptoObject().getCipher());
        }
    }

    /**
     * A single unmatched finger reaches no callback; only the final error or success does.
     */
    @Override
    public void onAuthenticationFailed()
    {
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
    }

    public boolean prepareCrypto()
    {
        // Returns false at once when FingerprintKeys reports itself unavailable; cryptoObject
        // keeps any earlier value.
        if (FingerprintKeys.isUnavailable())
        {
            return false;
        }
        try
        {
            Cipher cipher = FingerprintKeys.createCipher(FingerprintKeys.getKey("fingerprint_fragment_key"));
            cryptoObject = new BiometricPrompt.CryptoObject(cipher);
            return true;
        }
        catch (UnrecoverableKeyException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e)
        {
            // Key and cipher setup failures are logged with code 301 and reported as false.
            MtpLogger.logWithCode(TAG, 301, e.getMessage());
            return false;
        }
    }

    public void authenticate2(Context context)
    {
        cancellationSignal = new CancellationSignal();
        // Without a successful prepareCrypto nothing is shown and no callback method is called.
        if (cryptoObject != null)
        {
            new BiometricPrompt.Builder(context)
                    .setTitle(context.getString(R.string.auth_title))
                    .setDescription(context.getString(R.string.auth_description))
                    .setNegativeButton(context.getString(R.string.cancel), context.getMainExecutor(), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            getTag();
                            // The negative button ends the prompt as a cancel, reaching the same
                            // onCancel as a system cancel code.
                            if (getCallback(FingerprintAuthenticator.this) != null)
                            {
                                getCallback(FingerprintAuthenticator.this).onCancel();
                            }
                        }
                    })
                    .build()
                    .authenticate(cryptoObject, cancellationSignal, context.getMainExecutor(), this);
        }
    }

    /**
     * Static accessor that the anonymous button listener uses to reach the callback field.
     */
    public static FingerprintAuthCallback getCallback(FingerprintAuthenticator fingerprintAuthenticator)
    {
        return fingerprintAuthenticator.callback;
    }

    public static String getTag()
    {
        return TAG;
    }

    public interface FingerprintAuthCallback
    {
        void onAuthenticated(Cipher cipher);

        void onCancel();

        void onError(String message);
    }
}
