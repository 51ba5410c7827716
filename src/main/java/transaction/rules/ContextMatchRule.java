/*
 * For contactless transactions, checks that the current tap repeats the previous tap's amount,
 * currency code and AID choice, and reports CONTEXT_NOT_MATCHING if it does not. Other scopes
 * always get an empty list. matchesPreviousTap reads the previous tap from a static getter on
 * TapContext and logs both taps' values through TransactionLog.
 */
package transaction.rules;

import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import amount.AmountInfo;
import app.reasons.ReasonSource;
import context.TapContext;
import context.TransactionContext;
import tap.PreviousTapInfo;

import java.util.ArrayList;
import java.util.List;

public final class ContextMatchRule extends ReasonSource {
    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        if (transactionContext.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            // The cast expects every contactless context to be a TapContext; any other runtime
            // type throws ClassCastException here.
            if (!matchesPreviousTap((TapContext)transactionContext)) {
                reasons.add(Reason.CONTEXT_NOT_MATCHING);
            }
        }

        return reasons;
    }

    public final boolean matchesPreviousTap(TapContext tapContext) {
        AmountInfo amountInfo = tapContext.getAmountInfo();

        PreviousTapInfo previousTapInfo = TapContext.getPreviousTapInfo();
        if (previousTapInfo != null) {
            TransactionLog.d(
                    "Previous tap values: amount %s, currencyCode %s, isAlternateAid %s",
                    previousTapInfo.getAmount().getValue(), previousTapInfo.getCurrencyCode().getValue(), previousTapInfo.isAlternateAid()
            );

            // If reading a value here throws u2cf, the exception is swallowed and the method
            // returns false, so an unreadable tap counts as a mismatch.
            try {
                long currentAmount = amountInfo.getAmount().getValue();
                String currentCurrencyCode = amountInfo.getCurrencyCode().getValue();
                boolean isAlternate = tapContext.getTransactionInfo().isAlternateAid();

                // All three must agree. For example, equal amounts with different currency codes,
                // or the same amount and currency on a different AID, still fail.
                if (previousTapInfo.getAmount().getValue() == currentAmount &&
                        previousTapInfo.getCurrencyCode().getValue().equals(currentCurrencyCode) &&
                        previousTapInfo.isAlternateAid() == isAlternate) {
                    return true;
                }

                TransactionLog.e(
                        "Second tap values: amount %s, currencyCode %s, isAlternateAid %s",
                        currentAmount, currentCurrencyCode, isAlternate
                );

            } catch (u2cf ignored) { }

            return false;
        }

        // With no previous tap there is nothing to compare, so the tap counts as matching.
        return true;
    }
}
