/*
 * Holds, for the MChip engine, the card profile and wallet callbacks passed in at construction,
 * together with one transaction information object it creates itself. All fields are final and
 * only getters are exposed, so each context keeps the same collaborators for its lifetime;
 * TransactionContext reads them through its engine context rather than storing them itself.
 */
package context;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.McbpCrypto2D;
import com.sylatix.mchipengine.walletinterface.walletcallbacks.TransactionCredentialsManager;
import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletAdviceManager;
import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletCdCvmManager;
import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletContactlessTransactionListener;

import profile.CardProfile;
import transactioninfo.CardTransactionInfo;

/**
 * The MChip engine's context: the card profile it runs, the information of the transaction in
 * progress, and the wallet's callbacks (consent, credentials, verification on the phone, crypto,
 * advice, the transaction's outcome).
 */
public class EngineContext {

    private final CardProfile cardProfile;
    /**
     * Created once per engine context rather than passed in; every TransactionContext built on
     * this context returns this same object from getTransactionInfo, so what one transaction
     * writes there is what the next one reads.
     */
    private final CardTransactionInfo transactionInfo = new CardTransactionInfo();
    private final ConsentState consentState;
    private final TransactionCredentialsManager credentialsManager;
    private final WalletCdCvmManager cdCvmManager;
    private final McbpCrypto2D crypto;
    private final WalletAdviceManager adviceManager;
    private final WalletContactlessTransactionListener listener;

    /**
     * No argument is checked for null; a null callback only shows up when a caller uses what its
     * getter returns.
     */
    public EngineContext(CardProfile cardProfile, ConsentState consentState, TransactionCredentialsManager credentialsManager,
                         WalletCdCvmManager cdCvmManager, McbpCrypto2D crypto, WalletAdviceManager adviceManager,
                         WalletContactlessTransactionListener listener) {
        this.cardProfile = cardProfile;
        this.consentState = consentState;
        this.credentialsManager = credentialsManager;
        this.cdCvmManager = cdCvmManager;
        this.crypto = crypto;
        this.adviceManager = adviceManager;
        this.listener = listener;
    }

    public CardProfile getCardProfile() {
        return cardProfile;
    }

    public CardTransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public ConsentState getConsentState() {
        return consentState;
    }

    public TransactionCredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    public WalletCdCvmManager getCdCvmManager() {
        return cdCvmManager;
    }

    public McbpCrypto2D getCrypto() {
        return crypto;
    }

    public WalletAdviceManager getAdviceManager() {
        return adviceManager;
    }

    public WalletContactlessTransactionListener getListener() {
        return listener;
    }
}
