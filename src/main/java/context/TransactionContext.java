package context;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.TransactionCredentialsManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

import app.transaction2.TransactionLimiter;
import profile.CardProfile;
import state.TransactionState;
import transactioninfo.CardTransactionInfo;

/**
 * One transaction as the command handlers and the transaction rules see it: the engine's context,
 * the application's transaction state, and what the cryptogram command has found out (the amount
 * range, the card verification results).
 */
public class TransactionContext {

    private final EngineContext engineContext;
    private final TransactionState transactionState;
    private TransactionLimiter transactionLimiter;
    private TransactionRange transactionRange = TransactionRange.LOW_VALUE;
    private CryptogramData cryptogramData;
    private boolean additionalUsageControl;

    public TransactionContext(EngineContext engineContext, TransactionState transactionState) {
        this.engineContext = engineContext;
        this.transactionState = transactionState;
    }

    public EngineContext getEngineContext() {
        return engineContext;
    }

    public TransactionState getTransactionState() {
        return transactionState;
    }

    public CredentialsScope getCredentialsScope() {
        return CredentialsScope.CONTACTLESS;
    }

    public CardProfile getCardProfile() {
        return engineContext.getCardProfile();
    }

    public CardTransactionInfo getTransactionInfo() {
        return engineContext.getTransactionInfo();
    }

    public ConsentState getConsentState() {
        return engineContext.getConsentState();
    }

    public TransactionCredentialsManager getCredentialsManager() {
        return engineContext.getCredentialsManager();
    }

    /** The limits of the verification on the phone, over the wallet's CD CVM manager. */
    public TransactionLimiter getTransactionLimiter() {
        if (transactionLimiter == null) {
            transactionLimiter = new TransactionLimiter(engineContext.getCdCvmManager());
        }
        return transactionLimiter;
    }

    public TransactionRange getTransactionRange() {
        return transactionRange;
    }

    public CryptogramData getCryptogramData() {
        return cryptogramData;
    }

    /** A mag-stripe transaction (COMPUTE CRYPTOGRAPHIC CHECKSUM) has no card verification results: its own usage control applies. */
    public boolean usesAdditionalUsageControl() {
        return additionalUsageControl;
    }

    public void startTransaction(TransactionRange transactionRange, CryptogramData cryptogramData, boolean additionalUsageControl) {
        this.transactionRange = transactionRange;
        this.cryptogramData = cryptogramData;
        this.additionalUsageControl = additionalUsageControl;
    }
}
