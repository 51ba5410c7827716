/*
 * Reports CREDENTIALS_NOT_AVAILABLE when the credentials manager has no valid credentials for the
 * transaction's own credentials scope, and an empty list otherwise.
 */
package transaction.rules;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import app.reasons.ReasonSource;
import context.TransactionContext;

import java.util.ArrayList;
import java.util.List;

public final class CredentialsAvailabilityRule extends ReasonSource {
    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        if (!transactionContext.getCredentialsManager().hasValidCredentialsFor(transactionContext.getCredentialsScope())) {
            reasons.add(Reason.CREDENTIALS_NOT_AVAILABLE);
        }

        return reasons;
    }
}
