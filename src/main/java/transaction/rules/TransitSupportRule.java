/*
 * Reports UNSUPPORTED_TRANSIT only for a contactless transaction whose rich transaction type is
 * TRANSIT and whose card profile's transit config does not support transit. Every other case,
 * including every non-contactless scope, returns an empty list. The transit config is read only
 * for contactless transit transactions.
 */
package transaction.rules;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;

import app.reasons.ReasonSource;
import context.TransactionContext;

import java.util.ArrayList;
import java.util.List;

public final class TransitSupportRule extends ReasonSource {
    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        if (transactionContext.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            if (transactionContext.getTransactionInfo().getTransactionInformation().getRichTransactionType() == RichTransactionType.TRANSIT) {
                boolean isSupported = transactionContext.getCardProfile().getTransitConfig().isTransitSupported();

                List<Reason> reasons = new ArrayList<>();
                if (!isSupported) {
                    reasons.add(Reason.UNSUPPORTED_TRANSIT);
                }

                return reasons;
            }
        }

        return new ArrayList<>();
    }
}
