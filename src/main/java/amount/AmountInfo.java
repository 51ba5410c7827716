/*
 * Holds the amount and currency code tags from the terminal's data. Either may be null at
 * construction, and each getter throws u2cf when its tag is missing, so callers never get null
 * back.
 */
package amount;

import app.emv.tags.CurrencyCodeTag;
import app.emv.tags.EmvTag;

import com.sylatix.mchipengine.emvtags.a.u2cf;

/**
 * The amount and currency that the terminal asked the card to pay.
 */
public final class AmountInfo {

    /**
     * Null when the terminal sent no amount; only getAmount checks it.
     */
    private final EmvTag<Long> amount;
    private final CurrencyCodeTag currencyCode;

    public AmountInfo(EmvTag<Long> amount, CurrencyCodeTag currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public EmvTag<Long> getAmount() throws u2cf {
        if (amount == null) {
            throw new u2cf("No amount in the terminal's data");
        }
        return amount;
    }

    public CurrencyCodeTag getCurrencyCode() throws u2cf {
        if (currencyCode == null) {
            throw new u2cf("No currency code in the terminal's data");
        }
        return currencyCode;
    }
}
