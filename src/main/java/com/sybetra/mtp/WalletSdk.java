/*
 * Sets up and holds the wallet SDK's shared components, and exposes card, registration,
 * digitization, CVM and push-message operations over them. doInitialize builds the components in
 * dependency order into static fields: the storage core, caches, PlatformContext,
 * RequestDispatcher and CardManager. clearState nulls most of them again. The private constructor
 * is called only from createInstance and initializeAsync, each time after initialization succeeds,
 * and instance methods read the static fields directly, so they assume initialization has run.
 * Most asynchronous operations pass ContactlessPreChecks gates, stopping at the first that fails,
 * then delegate to RequestDispatcher with the caller's listener. initializeAsync and deinitialize
 * hold the MeaTokenPlatform init lock for their whole load step.
 */
package com.sybetra.mtp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Every component reference is static and shared by all WalletSdk instances; context is assigned
 * from getApplicationContext in doInitialize, so the static reference points at the application
 * context rather than an activity.
 */
@SuppressLint("StaticFieldLeak")
class WalletSdk
{

    /**
     * Log tag for this class, also returned by getTag.
     */
    private static final String TAG = "t6";

    /**
     * Dispatcher for server-backed operations such as registration, digitization, device info,
     * history, assets and authentication; built in doInitialize after cardStore and read by most
     * instance methods.
     */
    private static RequestDispatcher transactions;

    private static CardManager cardManager;

    /**
     * Card state manager passed to PlatformContext and CardManager; processPushMessage2 applies
     * token status pushes through it.
     */
    private static CardStateManager2 tokenStore;

    private static PlatformContext walletManager;

    /**
     * Storage core created by CardManagerImpl.create with pushKey; a null value here is what
     * isInitialized and isPinSet treat as missing initialization.
     */
    private static WalletStorage core;

    private static Context context;

    /**
     * Loaded from TransactionConfigFactory before any other step of doInitialize, so it is already
     * set even when that method returns early with an error; getSettings throws while it is null.
     */
    private static CardSettings settings;

    private static TransactionLimitManager keyManager;

    /**
     * Replenish cache built from the context, settings and core; shared by PlatformContext and
     * RequestDispatcher and returned by getCardStore.
     */
    private static CardReplenishCache cardStore;

    /**
     * Key built from the currency Gson helper and shared with the storage core and
     * RequestDispatcher; processPushMessage2 passes it when reading mea_data and mea_key_status
     * pushes.
     */
    private static CipherKey pushKey;

    /**
     * Public alias for clearState, used by the failure path of initializeAsync and by
     * deinitialize.
     */
    public static void reset() {

        clearState();
    }

    public static RequestDispatcher getTransactions() {
        return transactions;
    }

    public static WalletStorage getCore() {
        return core;
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Resolves the CVM authenticator through walletManager on each call, so every CVM helper needs
     * a completed initialization; while walletManager is null the call throws
     * NullPointerException.
     */
    private CvmAuthenticator getCardAuth() {
        return walletManager.getCvmAuthenticator();
    }

    /**
     * Lombok's SneakyThrows lets the checked NotInitializedException escape without a throws
     * clause; core is null before doInitialize creates it and again after clearState.
     */
    @SneakyThrows
    public static boolean isInitialized()
    {
        if (core == null)
        {
            throw new NotInitializedException();
        }
        return core.isInitialized();
    }

    public static boolean isDebugBuild() {
        return ConfigConstants.debugBuild;
    }

    /**
     * Also clears the crypto service instance, along with the static components.
     */
    private static void clearState() {

        // context, settings and pushKey are not touched here, so after a reset they keep their
        // last values until the next doInitialize overwrites them.
        tokenStore = null;
        cardManager = null;
        transactions = null;
        walletManager = null;
        core = null;
        keyManager = null;
        cardStore = null;
        CryptoServiceStandIn.clearInstance();
    }


    /**
     * Schedules a push-token upload when the last provided token is non-empty and differs from the
     * last one recorded as successfully updated. An absent key, an empty token or an equal token
     * schedules nothing. Example: provided token B with last updated token A triggers scheduling,
     * while A and A does not.
     */
    private static void syncFirebaseToken()
    {
        boolean contains = PreferencesStore.getInstance().contains("LAST_PROVIDED_FIREBASE_TOKEN");
        if (contains)
        {
            String newToken = PreferencesStore.getInstance().getString("LAST_PROVIDED_FIREBASE_TOKEN");
            String lastToken = PreferencesStore.getInstance().getString("LAST_SUCCESSFULLY_UPDATED_FIREBASE_TOKEN");
            if (!TextUtils.isEmpty(newToken) && !newToken.equals(lastToken))
            {
                ReplenishScheduler.scheduleFirebaseTokenUpdate();
            }
        }
    }

    /**
     * Records the SDK version in preferences. The code 40991 is written only when the stored code
     * is lower, so a higher stored value is kept. The name is rewritten whenever it is empty or
     * differs from 4.1.2. Example: stored 40000 becomes 40991, while stored 41000 stays.
     */
    private static void updateVersionInfo()
    {
        int lastSdkVersion = PreferencesStore.getInstance().getInt("VERSION");
        String lastSdkVersionName = PreferencesStore.getInstance().getString("VERSION_NAME");

        if (lastSdkVersion < 40991)
        {
            PreferencesStore.getInstance().putInt("VERSION", 40991);
        }

        if (TextUtils.isEmpty(lastSdkVersionName) || !lastSdkVersionName.equals("4.1.2"))
        {
            PreferencesStore.getInstance().putString("VERSION_NAME", "4.1.2");
        }
    }

    /**
     * Synchronous entry that runs initialization under doInitialize's lock and returns its result;
     * it neither creates a WalletSdk instance nor clears state on failure, which createInstance
     * and initializeAsync do themselves.
     */
    public static OperationResult initialize(Context context)
    {
        return doInitialize(context);
    }

    /**
     * Synchronized so two initializations never build the static components at the same time.
     */
    private static synchronized OperationResult doInitialize(Context context)
    {
        try {
            // Keeps the application context rather than the caller's, since it is stored in a
            // static field.
            WalletSdk.context = context.getApplicationContext();
            settings = TransactionConfigFactory.create(context);

            // Platform and build checks run before any storage is touched; an error code returns
            // at once, with context and settings already assigned.
            int psErrorCode = ContactlessPreChecks.androidVersionAndDebugSdkCheck2(context, settings);
            if (MeaErrorCode.isErrorCode(psErrorCode))
            {
                return new OperationResult<>().setError(new ErrorInfo(psErrorCode));
            }

            // Legacy file migration runs before the storage core is created; the database
            // migration below can only run afterwards because it takes the new core as an
            // argument.
            LocalFileStore fileStore = LocalFileStore.getInstance().init(WalletSdk.context);
            LegacyDataMigration.migrateIfNeeded(WalletSdk.context, fileStore);

            pushKey = new CipherKey(JsonHelper.createCurrencyGson());

            core = CardManagerImpl.create(WalletSdk.context, pushKey);

            if (LegacyDataMigration.isUpgradeRequired()) {
                LegacyDataMigration.migrateDatabase(WalletSdk.context, core, fileStore);
            }

            updateVersionInfo();

            // Settings are validated against whether the core already reports itself initialized,
            // and an invalid result stops here before any component is built.
            CardSettings.ValidationResult configState = settings.validate(core.isInitialized());
            if (!configState.isValid())
            {
                return new OperationResult<>().setError(configState.getError());
            }

            // Components are built in dependency order. The replenish cache, limit manager and
            // card state manager feed PlatformContext, and the cache also feeds RequestDispatcher.
            // CardManager needs PlatformContext's card registry plus the dispatcher. Moving a
            // field assignment below its first use would pass null into a constructor.
            cardStore = new CardReplenishCache(WalletSdk.context, settings, core);
            keyManager = new TransactionLimitManager(core);
            tokenStore = new CardStateManager2(core);
            TransactionCrypto crypto = CryptoServiceProvider.getTransactionCrypto(WalletSdk.context);
            CryptoOperations manager = CryptoServiceProvider.getCryptoSession(WalletSdk.context);
            NetworkClient engine = CryptoServiceProvider.getCryptoEngine(WalletSdk.context);
            walletManager = new PlatformContext(settings, core, crypto, manager, engine, cardStore, tokenStore, keyManager);
            transactions = new RequestDispatcher(core, engine, pushKey, cardStore);
            cardManager = new CardManager(core, walletManager.getCardRegistry(), tokenStore, transactions);

            // Cards already marked for deletion get a deletion job scheduled during
            // initialization.
            if (cardManager.hasCardMarkedForDeletion())
            {
                ReplenishScheduler.scheduleDeleteCards();
            }

            syncFirebaseToken();
        } catch (InvalidInputException | IOException | CardException | MeaCryptoException | RuntimeException | ProcessingException e) {
            // Every listed failure, including any RuntimeException, becomes an error result
            // instead of propagating; components assigned before the failure stay in the static
            // fields until a caller runs clearState or reset.
            return new OperationResult().setError(ErrorMapper.toMeaError(e));
        }

        return new OperationResult();
    }

    /**
     * Blocking creation path. Preferences are initialized first because doInitialize's version and
     * token steps read PreferencesStore. The precondition check gets no listener, so a failure
     * surfaces only as InitializationFailedException carrying the check's code.
     */
    public static WalletSdk createInstance(Context context) throws InitializationFailedException {

        PreferencesStore.initialize(context);
        int checkResult = ContactlessPreChecks.checkPreconditions(null);
        if (MeaErrorCode.isErrorCode(checkResult)) {
            throw new InitializationFailedException(checkResult, "Generic checks failed.");
        }

        OperationResult operationResult = doInitialize(context);
        if (!operationResult.hasError()) {
            return  new WalletSdk();
        }

        // On failure all static components are cleared before throwing. A result flagged as an
        // error but holding no error object is reported as INTERNAL_ERROR.
        clearState();
        if (operationResult.getError() == null) {
            throw new InitializationFailedException(MeaErrorCode.INTERNAL_ERROR, "Error in initialization result is null.");
        }

        throw new InitializationFailedException(operationResult.getError().getCode(), operationResult.getError().getMessage());
    }

    public static boolean isSupported(Context context) {
        return ContactlessPreChecks.checkHceServiceRegistered(context, null);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Throws NotRegisteredException when the service-ready check fails, like the other card
     * getters. Otherwise it wraps the last credentials' card ID in a new CardImpl, or returns null
     * when there are none.
     */
    public MeaCard getActiveCard() throws NotRegisteredException {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException();
        }

        PaymentSession card = getWalletState().getLastCredentials();
        return card != null ? new CardImpl(card.getCardId()) : null;
    }

    public CardStorage getWalletState() {
        return walletManager.getCardStorage();
    }

    public CardStateManager2 getTokenStore() {
        return walletManager.getTokenStore();
    }

    public List<MeaCard> getCards() throws NotRegisteredException {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException();
        }
        return cardManager.getCards(false);
    }

    public CardReplenishCache getCardStore() {
        return cardStore;
    }

    public CardSettings getSettings() throws NotInitializedException {
        if (settings == null) {
            throw new NotInitializedException();
        }

        return settings;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Primary and secondary cards come from the IDs CardStorage reports as active and next; a null
     * ID gives a null card.
     */
    public MeaCard getPrimaryCard() throws NotRegisteredException {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException();
        }

        String tokenId = getWalletState().getActiveCardId();
        return tokenId != null ? new CardImpl(tokenId) : null;
    }

    public MeaCard getSecondaryCard() throws NotRegisteredException {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException();
        }

        String tokenId = getWalletState().getNextCardId();
        return tokenId != null ? new CardImpl(tokenId) : null;
    }

    public WalletStorage getCoreState() {
        return core;
    }

    public CardManager getCardManager() {
        return cardManager;
    }

    public int getCvmRetries() {
        return getCardAuth().getFailedAttempts();
    }

    public TransactionLimitManager getKeyManager() {
        return keyManager;
    }

    /**
     * The CVM state is fetched first, but authentication is consulted only when CVM checking is
     * enabled; with checking disabled the result is always false.
     */
    public boolean isPaymentAllowed()
    {
        CvmState cvmState = walletManager.getCvmState();
        if (settings.isCvmCheckEnabled())
        {
            return cvmState.isAuthenticated(null);
        }
        return false;
    }

    public boolean isCvmSupported() {
        return getCardAuth().isLocked();
    }

    /**
     * Throws rather than returning false when initialization has not created the core; only the
     * PIN_SET state counts as set.
     */
    public boolean isPinSet() throws NotInitializedException {
        if (core == null) {
            throw new NotInitializedException();
        }

        return core.getPinState() == LdePinState.PIN_SET;
    }

    /**
     * Does nothing unless the configured CVM is device unlock. Starting DeviceUnlockService can
     * fail with IllegalStateException or SecurityException; both are rethrown as MeaException with
     * code 501 and the original message.
     */
    public void startDeviceUnlock() throws MeaException {

        if (!settings.isDeviceUnlockCvm()) {
            return;
        }

        final Intent intent = new Intent(context, DeviceUnlockService.class);
        intent.setAction("com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_UNLOCK");

        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException exception) {
            throw new MeaException(String.format("Failed to start device unlock service exception: %s", exception.getMessage()), 501);
        }
    }

    /**
     * Uses the registered authentication listener for both the readiness check and errors. With no
     * saved CD CVM type it reports INTERNAL_ERROR to that listener; otherwise it hands the type to
     * the authenticator.
     */
    public void requestCardholderAuth() {
        final MeaAuthenticationListener callback = CardListenerRegistry.getInstance().getAuthenticationListener();
        if (!ContactlessPreChecks.checkServiceReady(callback)) {
            return;
        }

        CdCvmType cdCvmType = settings.getCdCvmType();

        if (cdCvmType == null) {
            ErrorInfo errorInfo = new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Failed to request cardholder authentication, saved CD CVM type is null");
            ListenerNotifier.notifyError(callback, errorInfo);
            return;
        }

        getCardAuth().setCvmType(cdCvmType);
    }

    public void cancelCvm() {
        getCardAuth().resetState();
    }

    public void clearCards() throws MeaCardException, NotRegisteredException, ProcessingException
    {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null))
        {
            throw new NotRegisteredException();
        }

        getCardManager().clearCards();
    }

    private WalletSdk() {
    }

    /**
     * Static pass-through so callers outside this class can log and report an error through
     * handleWalletError2.
     */
    public static void notifyError(String errorMessage, int errorCode, MeaCoreListener listener) {
        handleWalletError2(errorMessage, errorCode, listener);
    }

    public boolean isAllowPaymentsWhenLocked() {
        return PreferencesStore.getInstance().getBoolean("ALLOW_PAYMENTS_WHEN_LOCKED");
    }

    /**
     * Runs precondition checks on the calling thread and returns without starting the loader when
     * they give an error code. Initialization then happens in the loader's load step, and the
     * outcome is reported in onResult.
     */
    public static void initializeAsync(final Context context, final MeaListener listener) {

        PreferencesStore.initialize(context);

        int result = ContactlessPreChecks.checkPreconditions(listener);
        if (MeaErrorCode.isErrorCode(result)) {
            return;
        }

        new AsyncLoader<OperationResult>().setDataCallback(new AsyncTaskHandler<OperationResult>() {

            @Override
            public OperationResult load() {

                try {
                    // deinitialize holds the same init lock, so initialization and teardown never
                    // overlap; the finally block releases it on every path, including early
                    // returns and exceptions.
                    MeaTokenPlatform.acquireInitLock();

                    try {
                        // An existing platform instance means initialization already succeeded, so
                        // a repeat call reports success without rebuilding anything. Runtime
                        // exceptions are rethrown; any other exception is taken to mean no
                        // instance exists yet.
                        if (MeaTokenPlatform.getInstance() != null) {
                            return new OperationResult<>();
                        }
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) { // NotInitializedException, thrown undeclared
                        // Platform not created yet, continue with initialization.
                    }

                    // Initialize wallet
                    final OperationResult walletResult = initialize(context);
                    if (walletResult.hasError()) {
                        return walletResult;
                    }
                    // The platform instance is set only after initialize succeeds; on error it
                    // stays unset.
                    MeaTokenPlatform.setInstance(new WalletSdk());
                    return walletResult;
                } finally {
                    MeaTokenPlatform.releaseInitLock();
                }
            }

            @Override
            public void onResult(OperationResult result) {

                // Success notifies the listener if there is one. Failure first resets the static
                // components, then passes the error to ListenerNotifier, even when the listener is
                // null.
                if (!result.hasError()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    WalletSdk.reset();
                    ListenerNotifier.notifyError((MeaCoreListener) listener, result.getError());
                }
            }
        });
    }

    /**
     * Runs the wallet, service, network and key store checks in that order, stopping at the first
     * that fails. Visa cards also need device keys on record: when none are stored, or the public
     * signing key is empty, a device-info update is sent first and digitization continues only
     * from its success callback.
     */
    public void initializeDigitization(final Context context, final MeaInitializeDigitizationParameters parameters, final MeaInitializeDigitizationListener listener) {

        if (!ContactlessPreChecks.checkWalletReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkDeviceKeyStore(context, listener)) {
            return;
        }

        // Visa cards need device keys exchanged before digitization
        if (parameters != null && parameters.getPaymentNetwork() == PaymentNetwork.VISA) {
            DeviceKeys generatedKeys = null;

            try {
                // Reading the wallet profile can fail with ProcessingException; the failure is
                // logged, mapped and sent to the listener, and digitization is not attempted.
                generatedKeys = core.getWalletProfile().getDeviceKeys();
            } catch (ProcessingException e) {
                MtpLogger.log(TAG, e);
                ErrorMapper.notifyFailure(e, listener);
                return;
            }

            if (generatedKeys == null || generatedKeys.getDevicePublicSigningKey().isEmpty()) {
                final DeviceInfo deviceInfo = DeviceCapabilities.getDeviceDetails(WalletSdk.context);

                // No CVM data or exchange data is passed, only the device details and CVM
                // configuration; a failed key exchange is reported through notifyError with a
                // prefix and the original code.
                transactions.updateDeviceInfo(null, deviceInfo, settings.getCvmConfiguration(), null, new MeaListener() {
                    @Override
                    public void onSuccess() {
                        // on success, continue with normal provisioning
                        transactions.initializeDigitization(parameters, listener);
                    }

                    @Override
                    public void onFailure(MeaError error) {
                        notifyError("Visa device key exchange failed. " + error.getMessage(), error.getCode(), listener);
                    }
                });
                // Returning here keeps the direct call below from also running, since the success
                // callback already starts digitization.
                return;
            }
        }

        transactions.initializeDigitization(parameters, listener);
    }

    /**
     * Card synchronization needs only the service-ready check, not the wallet or network checks.
     */
    public void syncCardList(MeaListener listener) {

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        cardManager.synchronizeCards(listener);
    }

    public void clearCvmState() {
        getCardAuth().cancel();
    }


    /**
     * The context argument serves the network check and the device details; cvmData and
     * deviceExchangeData go to the dispatcher unchanged, along with the stored CVM configuration.
     */
    public void updateDeviceInfo(final Context context, final String cvmData, String deviceExchangeData, final MeaListener listener) {

        if (!ContactlessPreChecks.checkWalletReady((MeaCoreListener) listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        final DeviceInfo deviceInfo = DeviceCapabilities.getDeviceDetails(context);
        transactions.updateDeviceInfo(cvmData, deviceInfo, settings.getCvmConfiguration(), deviceExchangeData, listener);
    }

    public void completeDigitization(final Context context, final String tokenUniqueReference, final String authorizationCode, final long tacAcceptedTimestamp, final String confirmationCode, final MeaCompleteDigitizationListener listener) {

        if (!ContactlessPreChecks.checkWalletReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkDeviceKeyStore(context, listener)) {
            return;
        }

        // The millisecond timestamp is formatted to an ISO string, and that string is validated
        // before any network call. An invalid string stops with INCORRECT_INPUT_DATA, and the
        // formatted string, not the raw number, is what gets sent.
        final String tacAcceptedTimestampString = DateUtils.formatIsoTimestamp(tacAcceptedTimestamp);

        if (!DateUtils.isValidTimestamp(tacAcceptedTimestampString)) {
            ErrorInfo errorInfo = new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Passed 'tacAcceptedTimestamp' parameter is not valid!");
            ListenerNotifier.notifyError(listener, errorInfo);
            return;
        }

        transactions.completeDigitization(tokenUniqueReference, authorizationCode, tacAcceptedTimestampString, confirmationCode, listener);
    }

    public MeaTransactionMessage getTransactionMessage(String tokenUniqueReference) {
        return transactions.getTransactionMessage(tokenUniqueReference);
    }

    /**
     * TextUtils.isEmpty covers both null and empty IDs, and it runs before the registration check,
     * so bad input is reported as InvalidInputException even when the service is not ready.
     */
    public MeaCard getCardById(String id) throws InvalidInputException, NotRegisteredException {
        if (TextUtils.isEmpty(id)) {
            throw new InvalidInputException("Card ID is null or empty.");
        }

        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException(id);
        }

        return cardManager.getMeaCardByCardId(id);
    }

    public void register(final Context context, String paymentAppContextData, String transactionUniqueReference, final MeaListener listener) {

        // Already-registered is tested first, using core directly, so this needs initialization to
        // have created core. After the wallet, network and key store checks, the authenticator
        // supplies the CVM method; a null method ends the call before the server is contacted.
        if (core.isRegistered()) {

            ListenerNotifier.notifyError((MeaCoreListener) listener, new ErrorInfo(MeaErrorCode.ALREADY_REGISTERED));
            return;
        }

        if (!ContactlessPreChecks.checkWalletReady((MeaCoreListener) listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkDeviceKeyStore(context, listener)) {
            return;
        }

        CvmMethod cvmMethod = getCardAuth().getCvmMethod(listener);

        if (cvmMethod == null) {
            return;
        }

        DeviceInfo deviceDetails = DeviceCapabilities.getDeviceDetails(context);

        transactions.register(paymentAppContextData, deviceDetails, transactionUniqueReference, cvmMethod, listener);
    }

    public void getTransactionHistory(final String tokenUniqueReference, final MeaGetCardTransactionHistoryListener listener) {
        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        transactions.getTransactionHistory(tokenUniqueReference, listener);
    }

    public void requestAdditionalAuthentication(final Context context, final String tokenUniqueReference, final String reason, final MeaListener listener) {

        if (!ContactlessPreChecks.checkWalletReady((MeaCoreListener) listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        transactions.requestAdditionalAuthentication(tokenUniqueReference, reason, listener);
    }

    /**
     * Only emptiness is tested, so a null receipt throws NullPointerException at isEmpty; when the
     * service is not ready, the receipt is passed into NotRegisteredException.
     */
    public MeaCard getCardByEligibilityReceipt(String eligibilityReceipt) throws InvalidInputException, NotRegisteredException {
        if (eligibilityReceipt.isEmpty()) {
            throw new InvalidInputException("EligibilityReceipt is empty.");
        }

        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null)) {
            throw new NotRegisteredException(null, eligibilityReceipt);
        }

        return cardManager.getCardByEligibilityReceipt(eligibilityReceipt);
    }

    public void completeAuthentication(final Context context, final String reason, final String tokenUniqueReference, final MeaCompleteAuthenticationListener listener) {

        if (!ContactlessPreChecks.checkWalletReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        transactions.completeAuthentication(reason, tokenUniqueReference, listener);
    }

    public void clearPinData() {
        walletManager.getCvmState().reset();
    }

    /**
     * Unregisters from LocalBroadcastManager, matching registerTransactionReceiver.
     */
    public static void unregisterTransactionReceiver(Context context, MeaTransactionReceiver txnReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(txnReceiver);
    }

    public void getCardAssets(final Context context, final String tokenUniqueReference, final MeaGetAssetListener listener) {
        if (!ContactlessPreChecks.checkWalletReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (!ContactlessPreChecks.checkNetworkConnected(context, listener)) {
            return;
        }

        transactions.getAsset(tokenUniqueReference, listener);
    }

    public static void unregisterPinRequestReceiver(Context context, MeaPinRequestReceiver pinReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pinReceiver);
    }

    /**
     * Tears the SDK down in the loader's load step while holding the init lock, so it cannot
     * interleave with initializeAsync. Scheduled work is cancelled first, then storage is locked
     * and the native directory deleted. The preferences store is re-initialized before it is
     * cleared, and static components are reset last, after getCore and getContext have been used.
     */
    public void deinitialize(final MeaListener listener) {

        new AsyncLoader<OperationResult>().setDataCallback(new AsyncTaskHandler<OperationResult>() {

            @Override
            public void onResult(OperationResult result) {

                new ListenerNotifier().notifyResult(result, listener);
            }

            @Override
            public OperationResult load() {

                try {
                    MeaTokenPlatform.acquireInitLock();

                    ReplenishScheduler.cancelAll();

                    WalletSdk.getCore().lockStorage();

                    LocalFileStore.getInstance().deleteDirectory("mtp_native");

                    PreferencesStore.initialize(WalletSdk.getContext());
                    PreferencesStore.getInstance().clear();

                    WalletSdk.reset();
                    return new OperationResult();
                } finally {
                    MeaTokenPlatform.releaseInitLock();
                }
            }
        });
    }

    /**
     * Logs the message with its code under the class tag, then sends an ErrorInfo with the same
     * code and message to the listener.
     */
    private static void handleWalletError2(String errorMessage, int errorCode, MeaCoreListener listener) {
        MtpLogger.logWithCode(TAG, errorCode, "handleWalletError(message = %s)", new Object[]{errorMessage});
        ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage);
        ListenerNotifier.notifyError(listener, errorInfo);
    }

    /**
     * Builds a TaskPin over PlatformContext for the request and executes it; toString runs first,
     * so a null request throws NullPointerException before any task is created.
     */
    public void executePinTask(final TaskPin.PinRequest pin) {

        pin.toString();

        final TaskPin executor = new TaskPin(walletManager, pin);
        executor.execute();
    }

    /**
     * Needs both service readiness and a network connection, stopping at the first failing check.
     * It stores the given listener in CardListenerRegistry, then starts a card sync with a null
     * listener, so the sync call itself gets no direct callback.
     */
    public void removeListener(MeaListener listener) {
        if ((!ContactlessPreChecks.checkServiceReady(listener)) || (!ContactlessPreChecks.checkNetworkConnected(context, listener))) {
            return;
        }
        CardListenerRegistry.getInstance().setListener(listener);
        cardManager.synchronizeCards(null);
    }

    /**
     * Asks the user to make this app's HCE service the default payment service.
     *
     * @param activity is the Activity that will call startActivityForResult().
     * @param requestCode is the request code passed in the result callback, caller can use this for future callbacks.
     */
    public static void requestDefaultPaymentService(Activity activity, int requestCode) {
        // A null activity or a device without the HCE feature returns silently. The intent uses
        // Android's change-default action for the payment category, with this app's HCE service as
        // component, and the user's answer returns through onActivityResult with requestCode.
        if (activity == null) {
            return;
        }

        if (!DeviceCapabilities.hasHceFeature(activity)) {
            return;
        }

        String mea_hce_service = MeaHceService.class.getCanonicalName();
        if (mea_hce_service != null) {
            final Intent intent = new Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT");
            intent.putExtra("category", "payment");
            intent.putExtra("component", new ComponentName(activity.getApplicationContext(), mea_hce_service));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * In debug builds a locked device is first marked as authenticated-when-locked. With hardware
     * support, start is followed at once by dismiss. Otherwise a device unlock CVM starts the
     * authenticator alone, and with neither, error 905 goes to the authentication listener.
     */
    public void authenticateDevice() {

        final MeaAuthenticationListener listener = CardListenerRegistry.getInstance().getAuthenticationListener();

        if (!ContactlessPreChecks.checkServiceReady(listener)) {
            return;
        }

        if (ConfigConstants.debugBuild && DeviceCapabilities.isDeviceLocked(context)) {
            AuthSessionState.markAuthenticatedWhenLocked();
        }

        if (getCardAuth().isHardwareSupported()) {

            getCardAuth().start();

            getCardAuth().dismiss();
        } else if (settings.isDeviceUnlockCvm()) {

            // Try and show device unlock.
            getCardAuth().start();
        } else {

            // Auth not possible...
            handleWalletError2("CDCVM type is not DeviceUnlock.", 905, listener);
        }
    }

    /**
     * Checks run in order: an empty PIN gives 505, a CD CVM type other than wallet PIN gives 905,
     * and a wallet PIN not yet set gives WALLET_PIN_NOT_SET. Only when all pass is the PIN handed
     * to the authenticator, and onPinSet fires after that call returns.
     */
    public void setWalletPin(String pin, SybeTraPinAuthenticationListener listener) {

        if (TextUtils.isEmpty(pin)) {

            handleWalletError2("Empty PIN.", 505, listener);
            return;
        }

        if (!CdCvmType.MOBILE_PIN_WALLET.equals(settings.getCdCvmType())) {

            handleWalletError2("CVM type is not Wallet PIN.", 905, listener);
            return;
        }

        try {

            // Check if wallet PIN is set, if it has not been set, notify error and return.
            if (!isPinSet()) {

                ErrorInfo error = new ErrorInfo(MeaErrorCode.WALLET_PIN_NOT_SET);
                ListenerNotifier.notifyError(listener, error);
                return;
            }

            getCardAuth().setMessage(pin);

            if (listener != null) {

                listener.onPinSet();
            }
        } catch (NotInitializedException e) {

            // isPinSet throws NotInitializedException when core is null, reported here as
            // NOT_INITIALIZED.
            ErrorInfo errorInfo = new ErrorInfo(MeaErrorCode.NOT_INITIALIZED);
            ListenerNotifier.notifyError(listener, errorInfo);
        } catch (MeaCryptoException e) {

            MeaError error = ErrorMapper.toMeaError(e);
            ListenerNotifier.notifyError(listener, error);
        }
    }

    /**
     * Same sequence as setWalletPin but for one card: the card's own PIN-set flag is checked, the
     * PIN is stored with the card's ID, and checked SDK failures are reported with the exception's
     * own MeaError.
     */
    public void setCardPin(MeaCard card, String pin, MeaCardPinAuthenticationListener listener) {

        if (TextUtils.isEmpty(pin)) {

            handleWalletError2("Empty PIN.", 505, listener);
            return;
        }

        if (!CdCvmType.MOBILE_PIN_CARD.equals(settings.getCdCvmType())) {

            handleWalletError2("CVM type is not Card PIN.", 905, listener);
            return;
        }

        try {

            // Check if card PIN is set, if it has not been set, notify error and return.
            if (!card.isPinSet()) {

                ErrorInfo error = new ErrorInfo(MeaErrorCode.CARD_PIN_NOT_SET);
                ListenerNotifier.notifyError(listener, error);
                return;
            }

            getCardAuth().setTitle(pin, card.getId());

            if (listener != null) {

                listener.onPinSet(card);
            }
        } catch (MeaCheckedException e) {

            ListenerNotifier.notifyError(listener, e.getMeaError());
        } catch (MeaCryptoException e) {

            MeaError error = ErrorMapper.toMeaError(e);
            ListenerNotifier.notifyError(listener, error);
        }
    }

    /**
     * A fragment manager is required even from Android P on, where it goes unused; a non-biometric
     * CVM configuration gives 905. From API 28 the prompt is shown with the application context,
     * and below that through the fragment manager.
     */
    public void authenticateBiometric(FragmentManager fragmentManager, MeaListener listener) {
        if (fragmentManager == null) {
            handleWalletError2("Empty fragment manager.", 505, listener);
            return;
        }

        if (!settings.isBiometricCvm()) {
            handleWalletError2("CDCVM type is not Biometric.", 905, listener);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getCardAuth().showPrompt(context, listener);
        }
        else {
            getCardAuth().showBiometricPrompt(fragmentManager, listener);
        }
    }

    /**
     * The wallet ID is read in the loader's load step, and a ProcessingException becomes an error
     * result. onResult drops the outcome when there is no listener; otherwise it sends either the
     * error or the ID.
     */
    public void getPaymentAppInstanceId(final MeaGetPaymentAppInstanceIdListener listener) {
        if (!ContactlessPreChecks.checkWalletReady(listener)) {
            return;
        }

        new AsyncLoader<OperationResult<String>>().setDataCallback(new AsyncTaskHandler<OperationResult<String>>() {

            @Override
            public OperationResult<String> load() {

                try {
                    String walletId = WalletSdk.getCore().getWalletId();
                    return new OperationResult<String>().setResult(walletId);
                }
                catch (ProcessingException e)
                {
                    return new OperationResult<String>().setError(ErrorMapper.toMeaError(e));
                }
            }

            @Override
            public void onResult(OperationResult<String> result) {

                if (listener == null) {

                    return;
                }

                if (result.hasError()) {

                    ListenerNotifier.notifyError(listener, result.getError());
                    return;
                }

                String walletId = result.getResult();
                listener.onSuccess(walletId);
            }
        });
    }

    /**
     * Stored under the key that isAllowPaymentsWhenLocked reads; deinitialize's preferences clear
     * removes it.
     */
    public void setAllowPaymentsWhenLocked(boolean allowed) {

        PreferencesStore.getInstance().putBoolean("ALLOW_PAYMENTS_WHEN_LOCKED", allowed);
    }

    /**
     * Registers with LocalBroadcastManager, so the receiver gets only in-process broadcasts, for
     * the transaction started, submitted, failure and authentication-required actions.
     */
    public static void registerTransactionReceiver(Context context, MeaTransactionReceiver txnReceiver) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE");
        intentFilter.addAction("com.sybetra.mtp.intent.ON_TRANSACTION_SUBMITTED_MESSAGE");
        intentFilter.addAction("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE");
        intentFilter.addAction("com.sybetra.mtp.intent.ON_AUTHENTICATION_REQUIRED_MESSAGE");

        LocalBroadcastManager.getInstance(context).registerReceiver(txnReceiver, intentFilter);
    }

    public static void registerPinRequestReceiver(Context context, MeaPinRequestReceiver pinReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sybetra.mtp.intent.ON_WALLET_PIN_RESET_REQUEST");
        intentFilter.addAction("com.sybetra.mtp.intent.ON_CARD_PIN_RESET_REQUEST");

        LocalBroadcastManager.getInstance(context).registerReceiver(pinReceiver, intentFilter);
    }

    /**
     * Handles at most one push type per call, chosen by the first key present in the order
     * mea_data, mea_token_status, mea_key_status; maps with none of them are ignored. A parse that
     * yields null ends processing without an error, and an encrypted keyset push is applied only
     * when it matches the keyset in core.
     */
    public void processPushMessage2(Map<String, String> data) throws InvalidInputException, MeaCardException, NotRegisteredException, UnexpectedStateException, ProcessingException
    {
        if (!ContactlessPreChecks.checkServiceReady((MeaCoreListener) null))
        {
            throw new NotRegisteredException();
        }

        if (data.containsKey("mea_data"))
        {
            // Read with pushKey; a null result is logged with code 501 and dropped.
            EncryptedKeysetResponse cmsDPushNotification = EncryptedKeysetResponse.fromJson(data.get("mea_data"), pushKey);
            if (cmsDPushNotification == null) {
                MtpLogger.logWithCode(TAG, 501, "processPushMessage(): CmsDPushNotification is null.", new Object[0]);
                return;
            }

            if (RequestDispatcher.hasMatchingKeyset(core, cmsDPushNotification)) {
                walletManager.handlePushNotification(cmsDPushNotification, pushKey);
            }
        } else if (data.containsKey("mea_token_status")) {
            String tokenStatusPush = data.get("mea_token_status");
            PushNotifyTokenUpdated pushNotifyTokenUpdated = transactions.getPushToken(tokenStatusPush);

            if (pushNotifyTokenUpdated == null)
            {
                return;
            }

            // The token status is applied first, then CardManager updates that token's product
            // configuration and token info.
            tokenStore.applyTokenStatus(pushNotifyTokenUpdated.getTokenUniqueReference(), pushNotifyTokenUpdated.getStatus(), walletManager.getCardRegistry());
            cardManager.updateTokenData(pushNotifyTokenUpdated.getTokenUniqueReference(), pushNotifyTokenUpdated.getProductConfig(), pushNotifyTokenUpdated.getTokenInfo());
        } else if(data.containsKey("mea_key_status")){
            String keyStatusPush = data.get("mea_key_status");
            KeyStatusUpdatedPush keyStatusTokenUpdated = KeyStatusUpdatedPush.fromJson(keyStatusPush, pushKey);

            if (keyStatusTokenUpdated == null)
            {
                return;
            }

            // A key status push without a token reference is ignored; otherwise replenishment is
            // scheduled for that token, with the flag set to true.
            String tokenUniqueReference = keyStatusTokenUpdated.getTokenUniqueReference();
            if(TextUtils.isEmpty(tokenUniqueReference)){
                return;
            }

            ReplenishScheduler.scheduleReplenish(tokenUniqueReference, true);
        }
    }

    /**
     * Fixed build descriptors; getVersionCode returns the same 40991 that updateVersionInfo writes
     * into preferences.
     */
    public static String getBuildType() {
        return "release";
    }

    public static String getCvmPolicy() {
        return "ALWAYS_CDCVM";
    }

    public static int getVersionCode() {
        return 40991;
    }

    public static String getVersionName() {
        return "mtp-examplebank-lv-prod-4.1.2-40991";
    }

    public int getTimeoutMillis() {
        return 5000;
    }
}
