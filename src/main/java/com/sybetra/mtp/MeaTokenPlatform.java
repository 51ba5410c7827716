package com.sybetra.mtp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Static entry point of the token platform SDK.
 */

public final class MeaTokenPlatform {

    /**
     * All state here is static, so one SDK instance and one stored application context serve the
     * whole process. Most calls go through getInstance() and fail with NotInitializedException
     * until initialize has set the instance.
     */
    private static final String logTag   = MeaTokenPlatform.class.getSimpleName();

    /**
     * Set from context.getApplicationContext() by either initialize overload, so this static field
     * holds the app-wide context rather than an Activity passed in. It stays null until then.
     */
    private static       Context        appContext;
    @SuppressLint("StaticFieldLeak")
    private static       WalletSdk      instance;
    /**
     * This single permit guards the synchronous initialize. releaseInitLock only releases when no
     * permit is left, so the count never rises above one.
     */
    private static       Semaphore      initLock = new Semaphore(1);

    private MeaTokenPlatform() {
    }

    /**
     * Replaces the instance without taking initLock and without touching appContext. Passing null
     * makes isInitialized() return false again.
     */
    public static void setInstance(WalletSdk instance) {
        MeaTokenPlatform.instance = instance;
    }

    /**
     * Adds the {@link MeaTransactionLimit} object to the list of stored Transaction Limits.
     * <p>
     * All configured Transaction Limits can be retrieved using {@link #getTransactionLimits()}.
     * <p>
     * Callback is used to pass the result.
     */

    public static void addTransactionLimit(MeaTransactionLimit transactionLimit, MeaListener listener) {
        // The unreachable throw lets this block catch NotInitializedException. getInstance()
        // throws it without declaring it, and Java rejects a catch of a checked exception that the
        // try block cannot throw. The same pattern recurs below. When no instance exists, the
        // listener gets error 101 instead of an exception.
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().setTransactionLimit(transactionLimit, listener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(listener, 101);
        }
    }

    /**
     * Adds multiple Transaction Limits.
     * <p>
     * Callback is used to pass the result.
     */

    public static void addTransactionLimits(List<MeaTransactionLimit> transactionLimits, MeaListener listener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().setTransactionLimits(transactionLimits, listener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(listener, 101);
        }
    }

    /**
     * Removes all Transaction Limits.
     * <p>
     * Callback is used to pass the result.
     */

    public static void clearAllTransactionLimits(MeaListener listener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().clearAllLimits(listener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(listener, 101);
        }
    }

    /**
     * Initiates the cardholder authentication using device unlock.
     */

    public static void authenticateWithDeviceUnlock() {
        // There is no catch here. Without an instance, getInstance() throws
        // NotInitializedException straight to the caller, although this method declares none. The
        // same holds for every method below that calls getInstance() outside a try.
        getInstance().authenticateDevice();
    }

    /**
     * Initiates the cardholder authentication using the fingerprint.
     * <p>
     * The result is delivered to the given listener.
     */

    public static void authenticateWithFingerprint(FragmentManager fragmentManager, MeaListener fingerprintListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().authenticateBiometric(fragmentManager, fingerprintListener);
        } catch (NotInitializedException e) {
            // The fingerprint listener is cast to the core listener type, so the error goes
            // through the ErrorInfo overload with code 101.
            ListenerNotifier.notifyError((MeaCoreListener) fingerprintListener, (MeaError) new ErrorInfo(MeaErrorCode.NOT_INITIALIZED));
        }
    }

    /**
     * Authenticates the cardholder with the Wallet PIN.
     * <p>
     * The result is delivered to the given {@link SybeTraPinAuthenticationListener}.
     */

    public static void authenticateWithWalletPin(String walletPinData, SybeTraPinAuthenticationListener authenticationListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().setWalletPin(walletPinData, authenticationListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(authenticationListener, new ErrorInfo(MeaErrorCode.NOT_INITIALIZED));
        }
    }

    /**
     * Registers the device. The result is delivered to the given listener.
     */

    public static void register(String cardId, String sessionId, MeaListener registerListener) {
        try {
            // getAppContext() declares NotInitializedException, so this try needs no unreachable
            // throw. It fails when no initialize call has stored a context, even if an instance
            // was set through setInstance.
            getInstance().register(getAppContext(), cardId, sessionId, registerListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(registerListener, 101);
        }
    }

    /**
     * Registers the device unlock receiver.
     */

    public static void registerDeviceUnlockReceiver() throws MeaException {
        getInstance().startDeviceUnlock();
    }

    /**
     * Unregisters the PIN request receiver.
     */

    public static void unregisterPinRequestReceiver(Context context, MeaPinRequestReceiver receiver) {
        // This is a static WalletSdk call, so it needs no SDK instance and works before
        // initialize.
        WalletSdk.unregisterPinRequestReceiver(context, receiver);
    }

    /**
     * Unregisters the Transaction Receiver. Must match the receiver provided at
     * {@link #registerTransactionReceiver(Context, MeaTransactionReceiver)}.
     */

    public static void unregisterTransactionReceiver(Context context, MeaTransactionReceiver receiver) {
        WalletSdk.unregisterTransactionReceiver(context, receiver);
    }

    /**
     * Updates the Firebase token and the Mobile App Identifier.
     */

    public static void updateDeviceInfo(String firebaseToken, String mobileAppIdentifier, MeaListener updateDeviceInfoListener) {
        // Checked before anything is stored. Without a preferences store the listener gets 101 and
        // the token is not saved.
        if (PreferencesStore.getInstance() == null) {
            ListenerNotifier.notifyError(updateDeviceInfoListener, 101);
            return;
        }

        // The token is saved before the instance check, so it is kept even when the update then
        // fails with 101.
        PreferencesStore.getInstance().putString("LAST_PROVIDED_FIREBASE_TOKEN", firebaseToken);
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            // Passes the stored application context, not one supplied by the caller.
            getInstance().updateDeviceInfo(appContext, firebaseToken, mobileAppIdentifier, updateDeviceInfoListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(updateDeviceInfoListener, 101);
        }
    }

    /**
     * Returns the card with the given id
     */

    public static MeaCard getCardById(String cardId) throws NotRegisteredException, InvalidInputException {
        return getInstance().getCardById(cardId);
    }

    public static MeaCard getCardByEligibilityReceipt(String eligibilityReceipt) throws NotRegisteredException, InvalidInputException {
        return getInstance().getCardByEligibilityReceipt(eligibilityReceipt);
    }

    /**
     * Returns the card selected for contactless payment.
     */

    public static MeaCard getCardSelectedForContactlessPayment() throws NotRegisteredException {
        return getInstance().getActiveCard();
    }

    /**
     * Returns a list of cards
     */

    public static List<MeaCard> getCards() throws NotRegisteredException {
        return getInstance().getCards();
    }

    /**
     * Returns the default Card used for contactless payments.
     */

    public static MeaCard getDefaultCardForContactlessPayments() throws NotRegisteredException {
        return getInstance().getPrimaryCard();
    }

    /**
     * Returns the default Card used for remote payments. To access the default Card for contactless
     * payments use {@link #getDefaultCardForContactlessPayments()}.
     */

    public static MeaCard getDefaultCardForRemotePayments() throws NotRegisteredException {
        return getInstance().getSecondaryCard();
    }

    /**
     * Returns default transaction limit
     */

    public static Integer getDefaultTransactionLimit() {
        // Goes straight through getInstance(), so a missing instance throws rather than returning
        // null.
        return getInstance().getKeyManager().getDefaultLimit();
    }

    /**
     * Fetches the asset with the given id
     */

    public static void getAsset(String assetId, MeaGetAssetListener getAssetListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getCardAssets(appContext, assetId, getAssetListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(getAssetListener, 101);
        }
    }

    /**
     * Retrieves the Payment Application Instance ID associated with the current device. The result
     * is delivered to the given listener.
     */

    public static void getPaymentAppInstanceId(MeaGetPaymentAppInstanceIdListener paymentAppInstanceIdListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getPaymentAppInstanceId(paymentAppInstanceIdListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(paymentAppInstanceIdListener, 101);
        }
    }

    /**
     * Returns transaction limit for the given Currency
     */

    public static MeaTransactionLimit getTransactionLimit(Currency currency) {
        // The unused call dereferences currency, so a null currency fails here with
        // NullPointerException before the key manager is reached.
        currency.getCurrencyCode();
        return getInstance().getKeyManager().getTransactionLimit(currency);
    }

    /**
     * Retrieves all Transaction Limits
     */

    public static List<MeaTransactionLimit> getTransactionLimits() {
        return getInstance().getKeyManager().getTransactionLimits();
    }

    /**
     * Initializes the SDK.
     *
     * @param context Valid context object
     * @throws InitializationFailedException is thrown upon failure to provide SDK initialization
     */

    public static void initialize(Context context) throws InitializationFailedException {
        try {
            // Serialises concurrent synchronous initializations so that only one of them creates
            // the instance. The finally block gives the permit back on every path, including the
            // early returns.
            MeaTokenPlatform.acquireInitLock();

            // A second call after a successful one does nothing, so the existing instance and
            // context are kept.
            if (instance != null) {
                return;
            }

            // A null context ends the call without creating an instance and without throwing, so
            // isInitialized() stays false.
            if (!ContactlessPreChecks.checkContextNotNull(context, (MeaCoreListener) null)) {
                return;
            }

            // Stored before the instance is created, so getAppContext() already works once
            // isInitialized() turns true.
            MeaTokenPlatform.appContext = context.getApplicationContext();
            MeaTokenPlatform.setInstance(WalletSdk.createInstance(context));

        } finally {
            MeaTokenPlatform.releaseInitLock();
        }
    }

    /**
     * Initializes the SDK. The result is delivered to the given listener.
     */

    public static void initialize(Context context, MeaListener initializeListener) {
        // Unlike the synchronous overload, this takes no initLock and does not check for an
        // existing instance. The outcome arrives through the listener.
        if (!ContactlessPreChecks.checkContextNotNull(context, initializeListener)) {
            return;
        }

        MeaTokenPlatform.appContext = context.getApplicationContext();
        WalletSdk.initializeAsync(context, initializeListener);
    }

    /**
     * Initializes additional authentication required for digitizing a card.
     */

    public static void initializeAdditionalAuthenticationForDigitization(String cardId, String tcId, MeaListener
            initializeAdditionalAuthenticationListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().requestAdditionalAuthentication(appContext, cardId, tcId, initializeAdditionalAuthenticationListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(initializeAdditionalAuthenticationListener, 101);
        }
    }

    /**
     * Initializes the card digitization process.
     */

    public static void initializeDigitization(MeaInitializeDigitizationParameters params, MeaInitializeDigitizationListener listener) {
        try {
            getInstance().initializeDigitization(getAppContext(), params, listener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(listener, 101);
        }
    }

    /**
     * Indicates whether the app is the default payment application
     *
     * @return true when the app is the default payment app
     */

    public static boolean isDefaultPaymentApplication(Context context) {
        return WalletSdk.isSupported(context);
    }

    /**
     * Indicates whether the SDK is initialized.
     *
     * @return {@code true} if initialized
     */

    public static boolean isInitialized() {
        // True once an instance is set. It says nothing about registration; isRegistered() asks
        // WalletSdk's static state instead.
        return instance != null;
    }

    /**
     * Indicates whether the SDK instance on the device is registered.
     *
     * @return {@code true} if registered
     */

    public static boolean isRegistered() {
        return WalletSdk.isInitialized() && WalletSdk.getCore().isRegistered();
    }

    /**
     * Indicates whether Wallet PIN is set.
     *
     * @return {@code true} if Wallet PIN is set
     */

    public static boolean isWalletPinSet() throws NotInitializedException {
        return getInstance().isPinSet();
    }

    /**
     * Marks all cards for deletion.
     * <p>
     * Callback is used to pass the result.
     */

    public static void markAllCardsForDeletion(MeaListener deleteAllCardsListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().syncCardList(deleteAllCardsListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(deleteAllCardsListener, 101);
        }
    }

    /**
     * Stores the access token.
     */

    public static void setAccessToken(String accessToken) {
        // Initializes the preferences store with the stored application context on every call,
        // before writing the token.
        PreferencesStore.initialize(appContext);
        PreferencesStore.getInstance().putString("AUTHORIZATION_ACCESS_TOKEN", accessToken);
    }

    /**
     * Specifies whether payments are allowed while the device is locked. Cannot be changed while the
     * device is locked.
     */

    public static void setAllowPaymentsWhenLocked(boolean allowPaymentsWhenLocked) throws MeaDeviceLockedException {
        // The lock check uses the instance's own application context and runs before the setting
        // changes, so a locked device leaves the previous value in place.
        if (DeviceCapabilities.isDeviceLocked(getInstance().getApplicationContext())) {
            throw new MeaDeviceLockedException();
        }
        getInstance().setAllowPaymentsWhenLocked(allowPaymentsWhenLocked);
    }

    /**
     * Sets the Cardholder Authentication listener.
     */

    public static void setAuthenticationListener(MeaAuthenticationListener authenticationListener) {
        // Listeners live in the CardListenerRegistry singleton, so they can be set before
        // initialize without an SDK instance.
        CardListenerRegistry.getInstance().setAuthenticationListener(authenticationListener);
    }

    public static void setCardProvisionListener(MeaCardProvisionListener cardProvisionListener) {
        CardListenerRegistry.getInstance().setCardProvisionListener(cardProvisionListener);
    }

    public static void setCardReplenishListener(MeaCardReplenishListener replenishListener) {
        CardListenerRegistry.getInstance().setCardReplenishListener(replenishListener);
    }

    /**
     * Request the user to set the host app as the default payment application
     */

    public static void setDefaultPaymentApplication(Activity activity, int returnCode) {
        WalletSdk.requestDefaultPaymentService(activity, returnCode);
    }

    /**
     * Sets default transaction limit
     */

    public static void setDefaultTransactionLimit(int amount, MeaListener listener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().setDefaultLimit(amount, listener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(listener, 101);
        }
    }

    /**
     * Sets the callback for digitized card state change events.
     */

    public static void setDigitizedCardStateChangeListener(MeaDigitizedCardStateChangeListener changeListener) {
        CardListenerRegistry.getInstance().setDigitizedCardStateChangeListener(changeListener);
    }

    /**
     * Sets the Wallet PIN.
     */

    public static void setWalletPin(String walletPin) throws InvalidInputException {
        getInstance().executePinTask(new TaskPin.WalletPinRequest(walletPin, TaskPin.PinOperation.SET));
    }

    /**
     * Sets the {@link SybeTraPinListener}.
     *
     * @param walletPinListener a valid {@link SybeTraPinListener} object
     */

    public static void setWalletPinListener(SybeTraPinListener walletPinListener) {
        CardListenerRegistry.getInstance().setWalletPinListener(walletPinListener);
    }

    /**
     * Registers a receiver for PIN requests.
     */

    public static void registerPinRequestReceiver(Context context, MeaPinRequestReceiver receiver) {
        WalletSdk.registerPinRequestReceiver(context, receiver);
    }

    /**
     * Registers a Transaction Receiver for contactless transaction events.
     */

    public static void registerTransactionReceiver(Context context, MeaTransactionReceiver receiver) {
        WalletSdk.registerTransactionReceiver(context, receiver);
    }

    /**
     * Removes the Cardholder Authentication listener.
     */

    public static void removeAuthenticationListener() {
        CardListenerRegistry.getInstance().removeAuthenticationListener();
    }

    /**
     * Removes the Card Provision listener.
     */

    public static void removeCardProvisionListener() {
        CardListenerRegistry.getInstance().removeCardProvisionListener();
    }

    /**
     * Removes the Card Replenishment listener.
     */

    public static void removeCardReplenishListener() {
        CardListenerRegistry.getInstance().removeCardReplenishListener();
    }

    /**
     * Removes default transaction limit
     */

    public static void removeDefaultTransactionLimit(MeaListener removeDefaultTransactionLimitListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().clearDefaultLimit(removeDefaultTransactionLimitListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(removeDefaultTransactionLimitListener, 101);
        }
    }

    /**
     * Removes the listener for digitized card state change events.
     */

    public static void removeDigitizedCardStateChangeListener() {
        CardListenerRegistry.getInstance().removeDigitizedCardStateChangeListener();
    }

    /**
     * Removes transaction limit for corresponding currency
     */

    public static void removeTransactionLimit(Currency currency, MeaListener limitRemovedListener) {
        // Dereferenced outside the try, so a null currency throws NullPointerException to the
        // caller instead of reaching the listener.
        currency.getCurrencyCode();
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().getKeyManager().removeTransactionLimit(currency, limitRemovedListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(limitRemovedListener, 101);
        }
    }

    /**
     * Removes {@link SybeTraPinListener}
     */

    public static void removeWalletPinListener() {
        CardListenerRegistry.getInstance().removeWalletPinListener();
    }

    /**
     * Completes the additional authentication required for digitizing a card.
     */

    public static void completeAdditionalAuthenticationForDigitization(String cardId, String tcId, MeaCompleteAuthenticationListener completeAdditionalAuthenticationListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().completeAuthentication(
                    appContext,
                    cardId,
                    tcId,
                    completeAdditionalAuthenticationListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(completeAdditionalAuthenticationListener, 101);
        }
    }

    /**
     * Completes card digitization process.
     */

    public static void completeDigitization(String tcId, String activationCode, long cardId, String accountAlias, MeaCompleteDigitizationListener completeDigitizationListener) {
        try {
            getInstance().completeDigitization(getAppContext(), tcId, activationCode, cardId, accountAlias, completeDigitizationListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(completeDigitizationListener, 101);
        }
    }

    /**
     * Deletes the SDK data and drops the current SDK instance.
     */

    public static void delete(MeaListener deleteCardListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            // The instance is dropped only after deinitialize returns without throwing. From then
            // on isInitialized() is false and later calls get error 101, while appContext is kept.
            getInstance().deinitialize(deleteCardListener);
            instance = null;
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(deleteCardListener, 101);
        }
    }

    /**
     * Deletes all cards.
     * <p>
     * Callback is used to pass the result.
     */

    public static void deleteAllCards(MeaListener deleteAllCardsListener) {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            getInstance().removeListener(deleteAllCardsListener);
        } catch (NotInitializedException e) {
            ListenerNotifier.notifyError(deleteAllCardsListener, 101);
        }
    }

    /**
     * Deletes all payment tokens.
     */

    public static void deleteAllPaymentTokens() throws
            MeaCardException,
            NotRegisteredException,
            ProcessingException {
        getInstance().clearCards();
    }

    /**
     * Returns whether payments are allowed when the device is locked
     *
     * @return whether payments are allowed when device is locked
     */

    public static boolean getAllowPaymentsWhenLocked() {
        return getInstance().isAllowPaymentsWhenLocked();
    }

    /**
     * Initiates clearing of authentication for contactless payments
     */

    public static void clearAuthenticationForPayment() {
        getInstance().clearPinData();
    }

    /**
     * Requests cardholder authentication
     */

    public static void requestCardholderAuthentication() {
        getInstance().requestCardholderAuth();
    }

    /**
     * Removes all listeners
     */

    public static void clearListeners() {
        CardListenerRegistry.getInstance().clearListeners();
    }

    public static void acquireInitLock() {
        MeaTokenPlatform.initLock.availablePermits();
        try {
            // Waits until the permit is held. On interrupt the permit is still waited for, and the
            // thread's interrupt flag is then restored so the caller can still see it.
            MeaTokenPlatform.initLock.acquire();
        } catch (InterruptedException e) {
            MtpLogger.log(logTag, e);
            MeaTokenPlatform.initLock.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the SDK instance; throws {@link NotInitializedException} without declaring it.
     */

    public static WalletSdk getInstance() {
        // The exception thrown inside the try is caught by the Throwable handler and rethrown
        // through sneakyThrow. It therefore reaches callers unchecked, although this signature
        // declares nothing.
        try {
            if (MeaTokenPlatform.instance == null) {
                throw new NotInitializedException();
            }

            return instance;
        } catch (Throwable throwable) {
            throw MeaTokenPlatform.<RuntimeException>sneakyThrow(throwable);
        }
    }

    public static Context getAppContext() throws NotInitializedException {
        if (appContext == null) {
            throw new NotInitializedException();
        }

        return appContext;
    }

    public static void releaseInitLock() {
        // Releases only while the permit is taken, so a call without a matching acquire cannot
        // raise the count above one.
        if (MeaTokenPlatform.initLock.availablePermits() == 0) {
            MeaTokenPlatform.initLock.release();
        }
    }

    /**
     * Changes the Wallet PIN.
     */

    public static void changeWalletPin(String oldPin, String newPin) throws
            InvalidInputException {
        getInstance().executePinTask(new TaskPin.WalletPinRequest(oldPin, newPin, TaskPin.PinOperation.CHANGE));
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)" to end a
        // branch.
        throw (T) thrown;
    }

    /**
     * SDK configuration values.
     */

    public static class Configuration {

        public static String versionName() {
            return WalletSdk.getVersionName();
        }

        public static int versionCode() {
            return WalletSdk.getVersionCode();
        }

        public static boolean isSaveAuthWhenLocked() {
            return WalletSdk.isDebugBuild();
        }

        public static String buildType() {
            return WalletSdk.getBuildType();
        }

        public static String cdCvmModel() {
            return WalletSdk.getCvmPolicy();
        }
    }

    /**
     * This class groups under one scope the handling of remote messages.
     */

    public static class Rns {

        /**
         * A message belongs to the SDK when any one of these four keys is present. The values are
         * not inspected.
         */
        public static boolean isMeaRemoteMessage(Map data) {
            return (data.containsKey("mea_data") ||
                    data.containsKey("mea_token_status") ||
                    data.containsKey("mea_transaction") ||
                    data.containsKey("mea_key_status"));
        }

        public static boolean isMeaTransactionMessage(Map data) {
            return data.containsKey("mea_transaction");
        }

        public static void onMessageReceived(Map<String, String> data) throws
                InvalidInputException,
                MeaCardException,
                NotRegisteredException,
                UnexpectedStateException,
                ProcessingException {

            // Messages without an SDK key are ignored, so the host app can pass in every incoming
            // push.
            if (MeaTokenPlatform.Rns.isMeaRemoteMessage(data)) {
                getInstance().processPushMessage2(data);
            }
        }

        public static MeaTransactionMessage parseTransactionMessage(Map<String, String> data) {
            MeaTransactionMessage message = null;
            // Returns null when the key is missing or maps to null. Parsing the value is left to
            // the instance.
            if (MeaTokenPlatform.Rns.isMeaTransactionMessage(data)) {
                String transaction = data.get("mea_transaction");
                if (transaction != null) {
                    message = getInstance().getTransactionMessage(transaction);
                }
            }
            return message;
        }
    }

    /**
     * This class groups under one scope Cardholder Authentication related methods.
     */

    public static class CdCvm {

        private static final String logTag = CdCvm.class.getSimpleName();

        public static boolean isBiometricFingerprintCdCvmSupported() throws NotInitializedException {
            // Both checks must pass: the settings must allow the method and the device must offer
            // it.
            return getInstance().getSettings().isBiometricCdCvmAllowed() &&
                   getInstance().getSettings().isBiometricAvailable();
        }

        public static boolean isCardholderAuthenticated() {
            return getInstance().isPaymentAllowed();
        }

        public static boolean isDeviceUnlockCdCvmSupported() throws NotInitializedException {
            return getInstance().getSettings().isDeviceUnlockCdCvmAllowed() &&
                   getInstance().getSettings().isDeviceUnlockAvailable();
        }

        public static CdCvmType getType() {
            CdCvmType cdCvmType = null;

            try {
                // Unlike the rest of this class, a missing instance is logged here and null is
                // returned instead of an exception.
                cdCvmType = getInstance().getSettings().getCdCvmType();
            } catch (NotInitializedException e) {
                MtpLogger.log(logTag, e);
            }

            return cdCvmType;
        }
    }

    /**
     * This class groups under one scope Step-up-Authentication related methods.
     */

    public static class StepUpAuth {

        /**
         * Every method in this group forwards to the instance, so before initialize each one
         * throws NotInitializedException unchecked.
         */
        public static void stepUpAuthenticated() {
            getInstance().cancelCvm();
        }

        public static void clearCumulativeLvtAmount() {
            getInstance().clearCvmState();
        }

        public static boolean isStepUpAuthenticated() {
            return getInstance().isCvmSupported();
        }

        public static int getLvtAmountThreshold() {
            return getInstance().getTimeoutMillis();
        }

        public static int getRemainingCumulativeLvtAmount() {
            return getInstance().getCvmRetries();
        }
    }
}
