/*
 * Reports MISSING_CONSENT when the context's consent state says consent was not given, and an
 * empty list otherwise; each call returns a new mutable list.
 */
package transaction.rules;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import app.reasons.ReasonSource;
import context.TransactionContext;

import java.util.ArrayList;
import java.util.List;

public final class ConsentRule extends ReasonSource {
    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        if (!transactionContext.getConsentState().isConsentGiven()) {
            reasons.add(Reason.MISSING_CONSENT);
        }

        return reasons;
    }
}
