package com.sybetra.mtp;

import android.net.Uri;

import java.util.Collections;

/**
 * Joins the wallet SDK's parts once per initialization (WalletSdk.doInitialize builds it): the
 * remote management of the wallet service provider (RemoteCommandManager) and the card registry
 * (CardManagerImpl2) with its cardholder verification, over the storage, crypto and caches the
 * SDK made before.
 */
class PlatformContext {

    private final CardSettings settings;
    private final CryptoOperations cryptoOperations;
    private final CardStateManager2 tokenStore;
    private final RemoteCommandManager remoteManager;
    private final CardManager2 cardRegistry;

    PlatformContext(CardSettings settings, WalletStorage core, TransactionCrypto crypto,
                    CryptoOperations cryptoOperations, NetworkClient networkClient,
                    CardReplenishCache cardStore, CardStateManager2 tokenStore,
                    TransactionLimitManager keyManager) throws CardException {
        this.settings = settings;
        this.cryptoOperations = cryptoOperations;
        this.tokenStore = tokenStore;
        this.remoteManager = new RemoteCommandManager();
        // A card asks the provider for new payment keys (its replenish data) whenever a caller asks
        // it to: each caller (the selection of a card without keys, a provisioned card's first keys,
        // the provider's key status push, the app's cards running low) has its own reason.
        CommandFilter whenAsked = host -> true;
        this.cardRegistry = new CardManagerImpl2(settings, core, cryptoOperations, crypto, remoteManager,
                new CardStateEventHandler(core, tokenStore, cardStore), new PermissiveCredentialsFilter(),
                false, keyManager, whenAsked);
        remoteManager.initialize(cryptoOperations,
                new HttpRequestExecutor(Collections.singletonList(remoteManagementHost()),
                        new WspEndpoint(networkClient, 1, remoteManagementHost()), new HttpResponseParser()),
                cardRegistry, new RemoteManagementProvider(core), new WalletProfileData(core), new SmallPrimeProvider());
        // The contactless service answers a terminal's commands through the card registry's session.
        MeaHceService.initialize(cardRegistry.getSessionData());
    }

    /** The host of the provider's address (the belleto.wsp.url setting), the one its certificate must name. */
    private static String remoteManagementHost() {
        return Uri.parse(System.getProperty("belleto.wsp.url", "https://api.provider.example")).getHost();
    }

    public CardSettings getEnvironment() {
        return settings;
    }

    public CryptoOperations getCrypto() {
        return cryptoOperations;
    }

    public CardManager2 getWallet() {
        return cardRegistry;
    }

    public CardManager2 getCardRegistry() {
        return cardRegistry;
    }

    public CardStorage getCardStorage() {
        return cardRegistry.getCardRepository();
    }

    public CardStateManager2 getTokenStore() {
        return tokenStore;
    }

    public CvmAuthenticator getCvmAuthenticator() {
        return cardRegistry.getCvmPolicy();
    }

    public CvmState getCvmState() {
        return getCvmAuthenticator().getSettings();
    }

    public void handlePushNotification(EncryptedKeysetResponse data, CipherKey pushKey) throws UnexpectedStateException {
        remoteManager.handlePushNotification(data, pushKey);
    }

    /**
     * The payment app's identity at the provider, as the remote commands send it: the instance is
     * the wallet registered with the provider, the provider is this app.
     */
    private static final class WalletProfileData implements CardDataSource {

        private final WalletStorage core;

        WalletProfileData(WalletStorage core) {
            this.core = core;
        }

        /** The payment app instance: the wallet's id. */
        @Override
        public byte[] getSessionKey() {
            try {
                String walletId = core.getWalletId();
                return walletId != null ? walletId.getBytes(java.nio.charset.StandardCharsets.UTF_8) : null;
            } catch (ProcessingException e) {
                MtpLogger.log("PlatformContext", e);
                return null;
            }
        }

        /** Nothing reads card data at the wallet level. */
        @Override
        public BinaryPayload2 getCardInfo() {
            return null;
        }

        /** The payment app provider: this app. */
        @Override
        public byte[] getTokenData() {
            return core.getContext().getPackageName().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
