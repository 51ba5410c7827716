/*
 * Flags credentials that cannot be used without CDCVM. CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM is
 * added only when three conditions hold together. First, the scope's profile does not always
 * generate a random UMD. Second, the credentials manager says UMD credentials are subject to CVM
 * for this range and scope. Third, the transaction limiter reports no authentication.
 */
package transaction.rules;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.TransactionCredentialsManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;

import app.reasons.ReasonSource;
import context.TransactionContext;

import java.util.ArrayList;
import java.util.List;

public final class UmdCvmRule extends ReasonSource {
    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        TransactionCredentialsManager manager = transactionContext.getCredentialsManager();
        TransactionRange transactionRange = transactionContext.getTransactionRange();
        // Read as the limiter currently stands; this rule makes no refresh call before reading.
        boolean isAuthenticated = transactionContext.getTransactionLimiter().isAuthenticated();

        // Queried on every call, even when the UMD generation alone would settle the outcome.
        boolean areMastercard2xxCredentialsSubjectToCvmForTransactionRange =
                manager.areUmdCredentialsSubjectToCvmFor(transactionRange, transactionContext.getCredentialsScope());

        UmdGeneration umdGeneration;

        if (transactionContext.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            umdGeneration = transactionContext.getCardProfile().getContactlessProfile().getUmdGeneration();
        } else if (transactionContext.getCredentialsScope() == CredentialsScope.DSRP) {
            umdGeneration = transactionContext.getCardProfile().getDsrpProfile().getUmdGeneration();
        } else {
            umdGeneration = transactionContext.getCardProfile().getDefaultProfile().getUmdGeneration();
        }

        // Example: ALWAYS_GENERATE_RANDOM_UMD never adds the reason. Any other generation value
        // with credentials subject to CVM adds it unless the limiter reports authentication.
        if (umdGeneration != UmdGeneration.ALWAYS_GENERATE_RANDOM_UMD
                && areMastercard2xxCredentialsSubjectToCvmForTransactionRange
                && !isAuthenticated
        ) {
            reasons.add(Reason.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM);
        }

        return reasons;
    }
}
