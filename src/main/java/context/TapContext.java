package context;

import amount.AmountInfo;
import state.TransactionState;
import tap.PreviousTapInfo;

/**
 * A contactless transaction: a tap of the phone on a terminal, with the amount that the terminal
 * asks for. The tap that the wallet answered with "try again" is kept for all taps, for the next
 * one to match.
 */
public class TapContext extends TransactionContext {

    private static PreviousTapInfo previousTapInfo;

    private AmountInfo amountInfo;

    public TapContext(EngineContext engineContext, TransactionState transactionState) {
        super(engineContext, transactionState);
    }

    public static PreviousTapInfo getPreviousTapInfo() {
        return previousTapInfo;
    }

    public static void setPreviousTapInfo(PreviousTapInfo tapInfo) {
        previousTapInfo = tapInfo;
    }

    public AmountInfo getAmountInfo() {
        return amountInfo;
    }

    public void setAmountInfo(AmountInfo amountInfo) {
        this.amountInfo = amountInfo;
    }
}
