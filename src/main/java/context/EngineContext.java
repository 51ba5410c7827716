package context;

import profile.CardProfile;
import transaction.CardTransactionInfo;

/**
 * The MChip engine's context: the card profile it runs and the information of the transaction
 * in progress.
 */
public class EngineContext {

    private final CardProfile cardProfile;
    private final CardTransactionInfo transactionInfo = new CardTransactionInfo();

    public EngineContext(CardProfile cardProfile) {
        this.cardProfile = cardProfile;
    }

    public CardProfile getCardProfile() {
        return cardProfile;
    }

    public CardTransactionInfo getTransactionInfo() {
        return transactionInfo;
    }
}
