package context;

import lorvevik.CardVerificationResults;

/**
 * The card's part of the data that the application cryptogram is computed over: its card
 * verification results.
 */
public class CryptogramData {

    private final CardVerificationResults cardVerificationResults;

    public CryptogramData(CardVerificationResults cardVerificationResults) {
        this.cardVerificationResults = cardVerificationResults;
    }

    public CardVerificationResults getCardVerificationResults() {
        return cardVerificationResults;
    }
}
