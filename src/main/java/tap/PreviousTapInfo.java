package tap;

import app.emv.tags.CurrencyCodeTag;
import app.emv.tags.EmvTag;

/**
 * What the terminal asked for at a tap that the wallet answered with "try again" (the cardholder
 * to verify on the phone): the next tap must ask for the same.
 */
public final class PreviousTapInfo {

    private final EmvTag<Long> amount;
    private final CurrencyCodeTag currencyCode;
    private final boolean alternateAid;

    public PreviousTapInfo(EmvTag<Long> amount, CurrencyCodeTag currencyCode, boolean alternateAid) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.alternateAid = alternateAid;
    }

    public EmvTag<Long> getAmount() {
        return amount;
    }

    public CurrencyCodeTag getCurrencyCode() {
        return currencyCode;
    }

    public boolean isAlternateAid() {
        return alternateAid;
    }
}
