/*
 * Decides whether the card profile's usage controls allow the transaction's conditions of use,
 * returning TRANSACTION_CONDITIONS_NOT_ALLOWED or an empty list. The credentials scope picks the
 * control: contactless uses the alternate or primary AID controls, DSRP uses the DSRP control, and
 * every other scope uses the default control. Contactless with additional usage control tests the
 * international and domestic bits directly. Otherwise the control is a bitmask tested against the
 * card verification results by matchesAnyMask.
 */
package transaction.rules;

import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ConditionsOfUse;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import app.reasons.ReasonSource;
import context.TransactionContext;
import lorvevik.CardVerificationResults;

import java.util.ArrayList;
import java.util.List;

public final class ConditionsOfUseRule extends ReasonSource {

    /**
     * Returns true on the first mask byte that shares a set bit with the results. For example,
     * mask byte 0 = 0x10 against results byte 3 = 0x30 gives 0x10, a match. A zero-length mask
     * never matches. The results are read from offset 3 up to 3 plus the mask length minus 1, so
     * they need to reach that far.
     */
    public static boolean matchesAnyMask(MChipByteArray mask, CardVerificationResults results) {
        MChipByteArray value = results.getValue();

        for (int i = 0; i < mask.getLength(); i++) {
            // Mask bytes are compared against the results starting at byte offset 3
            if ((value.getByte(i + 3) & mask.getByte(i)) != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final List<Reason> reasonsFor(TransactionContext transactionContext) {
        CardVerificationResults results = transactionContext.getCryptogramData().getCardVerificationResults();

        if (transactionContext.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            MChipByteArray usageControl;
            MChipByteArray additionalUsageControl;

            if (transactionContext.getTransactionInfo().isAlternateAid()) {
                usageControl = transactionContext.getCardProfile().getContactlessProfile().getAlternateAidUsageControls().getUsageControl();
                additionalUsageControl = transactionContext.getCardProfile().getContactlessProfile().getAlternateAidUsageControls().getAdditionalUsageControl();
            } else {
                usageControl = transactionContext.getCardProfile().getContactlessProfile().getPrimaryAidUsageControls().getUsageControl();
                additionalUsageControl = transactionContext.getCardProfile().getContactlessProfile().getPrimaryAidUsageControls().getAdditionalUsageControl();
            }

            // When additional usage control is in use and present, this branch alone decides and
            // returns; the plain usage control is never consulted.
            if (transactionContext.usesAdditionalUsageControl() && additionalUsageControl != null) {
                // A set bit in the first byte disallows the matching conditions of use
                boolean internationalBlocked =
                        (additionalUsageControl.getByte(0) & 4) == 4;
                boolean domesticBlocked =
                        (additionalUsageControl.getByte(0) & 2) == 2;
                boolean conditionsAllowed = true;

                // Worked cases for the first byte: 0x06 blocks every transaction; 0x04 blocks only
                // INTERNATIONAL ones; 0x02 blocks every condition that is not INTERNATIONAL,
                // whatever its enum value.
                if ((transactionContext.getTransactionInfo().getConditionsOfUse() == ConditionsOfUse.INTERNATIONAL) && internationalBlocked) {
                    conditionsAllowed = false;
                } else if ((transactionContext.getTransactionInfo().getConditionsOfUse() != ConditionsOfUse.INTERNATIONAL) && domesticBlocked) {
                    conditionsAllowed = false;
                }

                List<Reason> reasons = new ArrayList<>();

                if (!conditionsAllowed) {
                    reasons.add(Reason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return reasons;
            }

            // This is also reached when additional control is requested but null. In that case
            // this test fails too, and the method falls through to the empty list.
            if (!transactionContext.usesAdditionalUsageControl() && usageControl != null) {
                boolean anyMaskMatched = matchesAnyMask(usageControl, results);

                List<Reason> reasons = new ArrayList<>();

                if (anyMaskMatched) {
                    reasons.add(Reason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return reasons;
            }
        } else if (transactionContext.getCredentialsScope() == CredentialsScope.DSRP) {
            // DSRP ignores usesAdditionalUsageControl and the AID choice; only the DSRP usage
            // control matters.
            MChipByteArray usageControl = transactionContext.getCardProfile().getDsrpProfile().getDsrpUsageControl();

            if (usageControl != null) {
                boolean anyMaskMatched = matchesAnyMask(usageControl, results);

                List<Reason> reasons = new ArrayList<>();

                if (anyMaskMatched) {
                    reasons.add(Reason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return reasons;
            }
        } else {
            // Every scope other than CONTACTLESS and DSRP lands here.
            MChipByteArray usageControl = transactionContext.getCardProfile().getDefaultProfile().getDefaultUsageControl();

            if (usageControl != null) {
                boolean anyMaskMatched = matchesAnyMask(usageControl, results);

                List<Reason> reasons = new ArrayList<>();

                if (anyMaskMatched) {
                    reasons.add(Reason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return reasons;
            }
        }

        // Reached when the selected control is null, or for contactless when neither branch's
        // condition held.
        return new ArrayList<>();
    }
}
