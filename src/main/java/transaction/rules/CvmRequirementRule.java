/*
 * Checks that the transaction's cardholder verification meets what the card profile's CVM model
 * demands. reasonsFor first calls the transaction limiter's two update methods. It then takes the
 * CVM model from the contactless, DSRP or default profile by credentials scope and dispatches on
 * it. missingCdcvmReasons is the shared CDCVM test, and flexibleCdcvmReasons applies it only
 * outside low-value and transit transactions.
 */
package transaction.rules;

import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ExpectedUserActionOnPoi;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

import app.reasons.ReasonSource;
import app.transaction2.TransactionLimiter;
import context.TransactionContext;
import profile.CardProfile;

import java.util.ArrayList;
import java.util.List;

public final class CvmRequirementRule extends ReasonSource {
    /**
     * Yields at most one reason: MISSING_CDCVM if the limiter is not authenticated, otherwise
     * INSUFFICIENT_CDCVM if the limit check fails for the transaction range. An empty list means
     * both checks passed.
     */
    public static List<Reason> missingCdcvmReasons(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        if (!transactionContext.getTransactionLimiter().isAuthenticated()) {
            reasons.add(Reason.MISSING_CDCVM);
        } else if (!transactionContext.getTransactionLimiter().isWithinLimit(transactionContext.getTransactionRange())) {
            reasons.add(Reason.INSUFFICIENT_CDCVM);
        }

        return reasons;
    }

    public static List<Reason> flexibleCdcvmReasons(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        RichTransactionType transactionType;
        try {
            // An unreadable rich transaction type tag becomes UNKNOWN. UNKNOWN is not TRANSIT, so
            // the CDCVM test still applies above low value.
            transactionType = transactionContext.getTransactionInfo().getRichTransactionTypeTag().toRichTransactionType();
        } catch (u2cf e) {
            transactionType = RichTransactionType.UNKNOWN;
        }

        // Examples: LOW_VALUE gives no reasons whatever the type; HIGH_VALUE TRANSIT gives no
        // reasons; HIGH_VALUE with any other type runs the full CDCVM test.
        if (transactionContext.getTransactionRange() != TransactionRange.LOW_VALUE && transactionType != RichTransactionType.TRANSIT) {
            reasons = missingCdcvmReasons(transactionContext);
        }

        return reasons;
    }

    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        List<Reason> reasons = new ArrayList<>();

        TransactionLimiter limiter = transactionContext.getTransactionLimiter();
        CardProfile cardProfile = transactionContext.getCardProfile();

        // These calls run before any check reads isAuthenticated or isWithinLimit, so whatever
        // they update is in place for those reads.
        limiter.refreshAuthenticated();
        limiter.onAuthenticationTimeChanged();

        CvmModel cvmModel;
        if (transactionContext.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            cvmModel = cardProfile.getContactlessProfile().getCvmModel();
        } else if (transactionContext.getCredentialsScope() == CredentialsScope.DSRP) {
            cvmModel = cardProfile.getDsrpProfile().getCvmModel();
        } else {
            cvmModel = cardProfile.getDefaultProfile().getCvmModel();
        }

        // A model outside these three cases adds nothing and yields an empty list; a null model
        // throws NullPointerException at the switch.
        switch (cvmModel) {
            case CARD_LIKE:
                List<Reason> cardLikeReasons = new ArrayList<>();

                // CARD_LIKE ignores CDCVM and objects only to a HIGH_VALUE transaction where the
                // terminal expects no user action.
                if (transactionContext.getTransactionRange() == TransactionRange.HIGH_VALUE &&
                        transactionContext.getTransactionInfo().getExpectedUserActionOnPoi() == ExpectedUserActionOnPoi.NONE) {
                    cardLikeReasons.add(Reason.INSUFFICIENT_POI_AUTHENTICATION);
                }

                reasons.addAll(cardLikeReasons);

                break;

            case CDCVM_ALWAYS:
                reasons.addAll(missingCdcvmReasons(transactionContext));
                break;

            case FLEXIBLE_CDCVM:
                reasons.addAll(flexibleCdcvmReasons(transactionContext));
                break;
        }

        return reasons;
    }
}
