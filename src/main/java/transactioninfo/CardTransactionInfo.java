/*
 * Holds the terminal's data for the transaction in progress and extends the base class that
 * records whether the alternate AID was used. setTerminalData stores the seven values of one
 * cryptogram command together, and the getters read them back. Before the first set, the tag
 * fields are null while conditionsOfUse starts as DOMESTIC and expectedUserActionOnPoi as UNKNOWN.
 * getTransitProfile throws u2cf instead of returning null.
 */
package transactioninfo;

import app.emv.tags.CurrencyCodeTag;
import app.emv.tags.EmvTag;
import app.emv.tags.TransactionTypeTag;
import app.emv.tags.TransitProfile;

import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ConditionsOfUse;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ExpectedUserActionOnPoi;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;

/**
 * What the terminal has told the card of the transaction in progress (from the data that it sends
 * with its cryptogram command), beside the application that it selected.
 */
public class CardTransactionInfo extends transaction.CardTransactionInfo {

    /**
     * Null until setTerminalData runs.
     */
    private EmvTag<Long> amountTag;
    private CurrencyCodeTag currencyCodeTag;
    private TransactionTypeTag transactionTypeTag;
    private TransitProfile transitProfile;
    /**
     * These defaults hold only until setTerminalData, which replaces them with whatever it is
     * passed, null included.
     */
    private ConditionsOfUse conditionsOfUse = ConditionsOfUse.DOMESTIC;
    private ExpectedUserActionOnPoi expectedUserActionOnPoi = ExpectedUserActionOnPoi.UNKNOWN;
    private RichTransactionTypeTag richTransactionTypeTag;
    private TransactionInformation transactionInformation;

    /** The terminal's data of one cryptogram command. */
    public void setTerminalData(EmvTag<Long> amountTag, CurrencyCodeTag currencyCodeTag, TransactionTypeTag transactionTypeTag,
                                ConditionsOfUse conditionsOfUse, ExpectedUserActionOnPoi expectedUserActionOnPoi,
                                RichTransactionTypeTag richTransactionTypeTag, TransactionInformation transactionInformation) {
        // All seven fields are overwritten in one call, so one command's values never mix with an
        // earlier command's.
        this.amountTag = amountTag;
        this.currencyCodeTag = currencyCodeTag;
        this.transactionTypeTag = transactionTypeTag;
        this.conditionsOfUse = conditionsOfUse;
        this.expectedUserActionOnPoi = expectedUserActionOnPoi;
        this.richTransactionTypeTag = richTransactionTypeTag;
        this.transactionInformation = transactionInformation;
    }

    /**
     * Reads the flag kept by the base class, which setAlternateAidUsed sets and setTerminalData
     * leaves untouched.
     */
    public boolean isAlternateAid() {
        return isAlternateAidUsed();
    }

    public EmvTag<Long> getAmountTag() {
        return amountTag;
    }

    public CurrencyCodeTag getCurrencyCodeTag() {
        return currencyCodeTag;
    }

    public TransactionTypeTag getTransactionTypeTag() {
        return transactionTypeTag;
    }

    /** A transit terminal says so in its data; the data that this card's CDOL asks for has no such object. */
    public TransitProfile getTransitProfile() throws u2cf {
        // While no profile is set, callers get the checked u2cf and must handle it.
        if (transitProfile == null) {
            throw new u2cf("No transit profile in the terminal's data");
        }
        return transitProfile;
    }

    public ConditionsOfUse getConditionsOfUse() {
        return conditionsOfUse;
    }

    public ExpectedUserActionOnPoi getExpectedUserActionOnPoi() {
        return expectedUserActionOnPoi;
    }

    public RichTransactionTypeTag getRichTransactionTypeTag() {
        return richTransactionTypeTag;
    }

    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }
}
