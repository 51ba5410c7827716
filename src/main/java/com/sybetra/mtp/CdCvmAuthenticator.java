/*
 * Coordinates cardholder verification on the device for contactless payments. It wraps the status
 * handler built by the card settings, a LowValueTransactionChecker and a RateLimiter, all kept in
 * the wallet key-value store. setCvmType turns the configured method into a notification to the
 * authentication listener. Successful verification comes back in one of two ways. setMessage or
 * setTitle encrypt their input and pass it to the status handler. The fingerprint callbacks in
 * showPrompt stamp AuthSessionState instead. The deviceUnlocked flag is set by markDeviceUnlocked
 * and cleared by dismiss, and it decides whether start refreshes the shared auth time and
 * transaction count.
 */
package com.sybetra.mtp;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;

class CdCvmAuthenticator implements CvmAuthenticator {

    private static final String TAG = "g6";

    private final CardSettings config;
    private final Context context;
    private final CryptoOperations encryptor;
    private final CardStorage cardProvider;
    private final LowValueTransactionChecker store;
    private final RateLimiter cache;

    /**
     * The constructor rejects a null handler and nothing else reassigns it. setTitle casts it to
     * CdcvmValidator, so settings used with setTitle must produce that type or a
     * ClassCastException follows.
     */
    private AbstractTransactionHandler cdCvmStatus;
    /**
     * Created on first use and reused afterwards. It is rebound to the current card and listener
     * on every showBiometricPrompt call.
     */
    private FingerprintAuthenticationDialogFragment fingerprintDialog;
    private Cipher cipher;
    /**
     * True between markDeviceUnlocked and dismiss; isHardwareSupported reports exactly this flag.
     */
    private boolean deviceUnlocked;

    public CdCvmAuthenticator(CardSettings cardSettings,
                              WalletStorage keyValueStore,
                              CryptoOperations encryptor,
                              CardStorage provider) throws CardException {

        this.config = cardSettings;
        this.context = cardSettings.getContext();
        this.encryptor = encryptor;
        this.cardProvider = provider;

        // The settings build the handler around this authenticator. A null result aborts
        // construction with CardException, so getSettings never hands out null.
        AbstractTransactionHandler status = cardSettings.createCdCvmStatus(this);
        if (status == null) {
            throw new CardException("MeaCdCvmStatusProvider is null");
        }
        this.cdCvmStatus = status;
        this.store = new LowValueTransactionChecker(keyValueStore);
        this.cache = new RateLimiter(keyValueStore, 60L);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void dismiss() {
        deviceUnlocked = false;
    }

    public void clearStore() {
        store.clearLvtRecords();
    }

    @Override
    public void start() {
        // With the device unlock key present, transaction state and low-value records are cleared.
        // Auth time and transaction count are refreshed only if markDeviceUnlocked ran since the
        // last dismiss. Without the key, nothing is cleared and the listener gets
        // CARDHOLDER_AUTHENTICATION_FAILED.
        if (FingerprintKeys.isKeyAvailable("device_unlock_key", true)) {
            TransactionStateStore.resetTransactionState();

            if (isHardwareSupported()) {
                AuthSessionState.setLastAuthTime(System.currentTimeMillis());
                AuthSessionState.resetTransactionCount();
            }

            store.clearLvtRecords();
        } else {
            MeaAuthenticationListener meaAuthenticationListener = CardListenerRegistry.getInstance().getAuthenticationListener();
            ListenerNotifier.notify(meaAuthenticationListener, new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_FAILED,
                                                                             "Failed to authenticate cardholder with" +
                                                                             " device unlock."));
        }
    }

    /**
     * Several interface methods map onto the two helpers under other names. isEnrolled and
     * putCallback use the low-value record store. isLocked, isAvailable, removeCallback,
     * resetState, cancel and getFailedAttempts use the rate limiter.
     */
    @Override
    public boolean isEnrolled(TransactionParameters parameters) {
        return store.isLvtLimitExceeded(parameters);
    }

    @Override
    public boolean isLocked() {
        return !cache.isWindowExpired();
    }

    @Override
    public boolean isAvailable(TransactionParameters parameters) {
        return cache.isRateLimited(parameters);
    }

    @Override
    public boolean isHardwareSupported() {
        return deviceUnlocked;
    }

    @Override
    public void removeCallback(TransactionParameters parameters) {
        this.cache.recordAttempt(parameters);
    }

    @Override
    public void putCallback(String token, TransactionParameters parameters) {
        store.addLvtRecord(token, parameters);
    }

    @Override
    public void resetState() {
        cache.resetWindow();
    }

    @Override
    public void cancel() {
        cache.clearAttempts();
    }

    @Override
    public int getFailedAttempts() {
        // Reports the rate limiter's remaining delay.
        return cache.getRemainingDelay();
    }

    @Override
    public CvmMethod getCvmMethod(MeaCoreListener listener) {
        // When CdCvm is required on API 23 or later, the pre-checks must pass and keystore keys
        // for the configured type must be created; otherwise the listener is told and null is
        // returned. Below API 23 the listener gets 905, but the default method is still returned,
        // just as when CdCvm is not required.
        if (config.isCdCvmRequired()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CdCvmType cvmType = config.getCvmType();

                if (!ContactlessPreChecks.checkCdCvm(context, config, cvmType, listener)) {
                    return null;
                }

                try {
                    FingerprintKeys.createKeys(cvmType);
                } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | CertificateException | IOException exception) {
                    MtpLogger.logWithThrowable(TAG, exception, "Failed to create keystore keys.");

                    String errorMessage = "Failed to create keystore keys. " + exception.getMessage();
                    ListenerNotifier.notify(listener, new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, errorMessage));
                    return null;
                }
            } else {
                ListenerNotifier.notify(listener, 905);
            }
        }

        return config.getDefaultMethod();
    }

    @Override
    public AbstractTransactionHandler getSettings() {
        return cdCvmStatus;
    }

    @Override
    public void setCvmType(CdCvmType cdCvmType) {
        MeaAuthenticationListener meaAuthenticationListener = CardListenerRegistry.getInstance().getAuthenticationListener();

        // Unless SKIP_BLOCK_CHECK is set, a blocked fingerprint ends here with 904 and no method
        // is dispatched.
        if (!ConfigConstants.SKIP_BLOCK_CHECK) {
            if (config.isFingerprintBlocked()) {
                ListenerNotifier.notify(meaAuthenticationListener, 904);
                return;
            }
        }

        // Fingerprint and device unlock need API 23 and report 905 below it. Any type not listed
        // falls back to the wallet mobile PIN.
        switch (cdCvmType) {
            case MOBILE_PIN_WALLET:
                authenticateMobilePinWallet(meaAuthenticationListener);
                break;

            case MOBILE_PIN_CARD:
                authenticateMobilePinCard(meaAuthenticationListener);
                break;

            case FINGERPRINT_FRAGMENT:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    authenticateFingerprint(meaAuthenticationListener);
                } else {
                    ListenerNotifier.notify(meaAuthenticationListener, 905);
                }
                break;

            case DEVICE_UNLOCK:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    authenticateDeviceUnlock(meaAuthenticationListener);
                } else {
                    ListenerNotifier.notify(meaAuthenticationListener, 905);
                }
                break;

            default:
                authenticateMobilePinWallet(meaAuthenticationListener);
                break;
        }
    }

    public void markDeviceUnlocked() {
        this.deviceUnlocked = true;
    }

    /**
     * The flag is set before dispatching, so a later start refreshes the auth time. When device
     * unlock is not supported, the flag is left as it was and the listener gets 905.
     */
    public void startDeviceUnlock() {
        if (config.isDeviceUnlockSupported()) {
            markDeviceUnlocked();
            setCvmType(CdCvmType.DEVICE_UNLOCK);
        } else {
            ListenerNotifier.notify(CardListenerRegistry.getInstance().getAuthenticationListener(), 905);
        }
    }

    private void authenticateMobilePinCard(MeaAuthenticationListener listener) {
        // Prefers the card from the last credentials and falls back to the active card id when
        // none is recorded.
        PaymentSession card = cardProvider.getLastCredentials();
        CardImpl cardImpl = card != null ? new CardImpl(card.getCardId()) : new CardImpl(cardProvider.getActiveCardId());

        ListenerNotifier.notify(listener, CdCvmType.MOBILE_PIN_CARD, cardImpl);
    }

    private void authenticateMobilePinWallet(MeaAuthenticationListener listener) {
        ListenerNotifier.notify(listener, CdCvmType.MOBILE_PIN_WALLET);
    }

    private void authenticateFingerprint(MeaAuthenticationListener listener) {
        // A code that isErrorCode rejects means fingerprint can go ahead. Example: the pre-check
        // returns 903, fallback is allowed, and device unlock passes its own pre-check. In that
        // case startDeviceUnlock runs instead of an error being reported; if device unlock fails
        // its pre-check, that second code is sent instead.
        int errorCode = ContactlessPreChecks.getCvmError(context, CdCvmType.FINGERPRINT_FRAGMENT, config);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            // On error 903 fall back to device unlock when the settings allow it
            if (config.isFallbackAllowed() && 903 == errorCode) {
                int fallbackErrorCode = ContactlessPreChecks.getCvmError(context, CdCvmType.DEVICE_UNLOCK, config);

                if (MeaErrorCode.isErrorCode(fallbackErrorCode)) {
                    ListenerNotifier.notify(listener, fallbackErrorCode);
                } else {
                    startDeviceUnlock();
                }
            } else {
                ListenerNotifier.notify(listener, errorCode);
            }
        } else {
            ListenerNotifier.notify(listener, CdCvmType.FINGERPRINT_FRAGMENT);
        }
    }

    private void authenticateDeviceUnlock(MeaAuthenticationListener listener) {
        // The device unlock method is notified only when the pre-check passes; nothing else is
        // sent from here.
        if (ContactlessPreChecks.checkCdCvm(context, config, CdCvmType.DEVICE_UNLOCK, listener)) {
            ListenerNotifier.notify(listener, CdCvmType.DEVICE_UNLOCK);
        }
    }

    @Override
    public void setMessage(String message) throws MeaCryptoException {
        // The string is encoded with the platform default charset, and a null message throws
        // NullPointerException. Low-value records are cleared only after the handler accepted the
        // update, so a crypto failure leaves them in place.
        BinaryPayload2 encryptedMessage = encryptor.encrypt(message.getBytes());
        cdCvmStatus.onUpdate(encryptedMessage);

        store.clearLvtRecords();
    }

    @Override
    public void setTitle(String title, String cardId) throws MeaCryptoException {
        // Like setMessage, but it also records the card id. The cast comes after onUpdate, so a
        // handler of the wrong type has already taken the update when the cast throws.
        BinaryPayload2 encryptedTitle = encryptor.encrypt(title.getBytes());
        cdCvmStatus.onUpdate(encryptedTitle);
        ((CdcvmValidator) cdCvmStatus).setCardId(cardId);

        store.clearLvtRecords();
    }

    @Override
    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public Cipher getCipher() {
        return cipher;
    }

    @Override
    public synchronized void showBiometricPrompt(FragmentManager fragmentManager, MeaListener listener) {
        // Shared auth state is cleared before prompting, so any earlier verification no longer
        // counts.
        AuthSessionState.resetAuthState();
        DialogFragment fragment = getFingerprintDialog(listener);

        try {
            // Flushing pending transactions first lets the added and visible checks below see the
            // dialog's real state. A NullPointerException from the manager ends the prompt as a
            // failed authentication.
            fragmentManager.executePendingTransactions();
        } catch (NullPointerException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed FragmentManager.executePendingTransactions()");
            ListenerNotifier.notify((MeaCoreListener) listener, new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_FAILED,
                                                            "Failed to authenticated cardholder with fingerprint."));
            return;
        }

        // The dialog is shown only when it is not already resumed, visible or added, so repeated
        // calls do not show a second copy. An IllegalStateException from show is reported as a
        // failed authentication.
        if (!fragment.isResumed() && !fragment.isVisible() && !fragment.isAdded()) {
            try {
                fragment.show(fragmentManager, "authenticationFragment");
            } catch (IllegalStateException exception) {
                MtpLogger.logWithThrowable(TAG, exception,
                                           "Failed to show FingerprintAuthenticationDialogFragment, because of" +
                                           " incorrect fragment state.");

                ListenerNotifier.notify((MeaCoreListener) listener, new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_FAILED,
                                                                "Failed to authenticated cardholder with fingerprint" + "."));
            }
        }
    }

    @Override
    public synchronized void showPrompt(Context context, MeaListener listener) {
        AuthSessionState.resetAuthState();
        // Drives FingerprintAuthenticator directly instead of the dialog. On success it stamps the
        // auth time, resets the transaction count, clears low-value records and keeps the returned
        // cipher, and only then notifies success. Cancel stops the contactless transaction and
        // reports cancellation. An error falls through to device unlock.
        FingerprintAuthenticator prompt =
                new FingerprintAuthenticator(new FingerprintAuthenticator.FingerprintAuthCallback() {

                    @Override
                    public void onAuthenticated(Cipher cipher) {
                        CdCvmAuthenticator.getTag();

                        AuthSessionState.setLastAuthTime(System.currentTimeMillis());
                        AuthSessionState.resetTransactionCount();
                        getStore(CdCvmAuthenticator.this).clearLvtRecords();
                        CdCvmAuthenticator.this.setCipher(cipher);
                        ListenerNotifier.notifySuccess(listener);
                    }

                    @Override
                    public void onCancel() {
                        CdCvmAuthenticator.getTag();

                        stopTransaction(CdCvmAuthenticator.this);
                        ListenerNotifier.notify((MeaCoreListener) listener, new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_CANCELLED,
                                                                        "Cardholder authentication with fingerprint" + " canceled."));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        CdCvmAuthenticator.getTag();

                        CdCvmAuthenticator.this.startDeviceUnlock();
                    }
                });

        // If crypto cannot be prepared, the contactless transaction is stopped and failure
        // reported before any prompt appears.
        if (!prompt.prepareCrypto()) {
            stopContactlessTransaction();
            ListenerNotifier.notify((MeaCoreListener) listener, new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_FAILED,
                                                            "Cardholder authentication with fingerprint failed."));
            return;
        }

        prompt.authenticate2(context);
    }

    @TargetApi(23)
    private FingerprintAuthenticationDialogFragment getFingerprintDialog(MeaListener listener) {
        if (fingerprintDialog == null) {
            fingerprintDialog = new FingerprintAuthenticationDialogFragment();
        }

        fingerprintDialog.setCryptoHandler(this);
        fingerprintDialog.setCard(getCard());
        fingerprintDialog.setListener(listener);

        return fingerprintDialog;
    }

    private void stopContactlessTransaction() {
        // Logs code 501 and returns when neither the last nor the current credentials give a card.
        PaymentSession card = getCard();
        if (card == null) {
            MtpLogger.logWithCode(TAG, 501, "Failed to stop contactless " +
                                            "transaction for card, Card object is " +
                                            "null.");
            return;
        }
        card.stopContactlessTransaction();
        String cardId = card.getCardId();
    }

    /**
     * Static bridge the fingerprint callback uses to reach the low-value record store.
     */
    public static LowValueTransactionChecker getStore(CdCvmAuthenticator authenticator) {
        return authenticator.store;
    }

    private PaymentSession getCard() {
        // Last credentials take priority and current credentials are the fallback; the result can
        // still be null.
        PaymentSession card = cardProvider.getLastCredentials();

        if (card == null) {
            card = cardProvider.getCredentials();
        }

        return card;
    }

    public static void stopTransaction(CdCvmAuthenticator authenticator) {
        authenticator.stopContactlessTransaction();
    }

    public static String getTag() {
        return TAG;
    }
}
