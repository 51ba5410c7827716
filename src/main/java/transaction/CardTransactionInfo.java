package transaction;

/**
 * What one contactless transaction has found out about the card: whether the terminal selected
 * the alternate AID.
 */
public class CardTransactionInfo {

    private boolean alternateAidUsed;

    public boolean isAlternateAidUsed() {
        return alternateAidUsed;
    }

    public void setAlternateAidUsed(boolean alternateAidUsed) {
        this.alternateAidUsed = alternateAidUsed;
    }
}
