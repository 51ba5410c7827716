/*
 * Maps a payment context's transaction type to a RichTransactionType. resolveType first picks a
 * raw type byte according to the credentials scope. It uses the contactless transaction-type tag
 * for contactless, the DSRP input's transaction type for DSRP, and 0 otherwise. The byte then maps
 * 0 to PURCHASE, 1 to CASH, 9 to PURCHASE_WITH_CASHBACK, 32 to REFUND, and any other value to
 * UNKNOWN.
 */
package app.transaction;

import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;

import app.emv.tags.TransitProfile;

import ga.DsrpTransactionContext;
import context.TransactionContext;

public final class TransactionTypeResolver {
    public TransactionContext transaction;

    public TransactionTypeResolver(TransactionContext transaction) {
        this.transaction = transaction;
    }

    public final RichTransactionType resolveType() throws u2cf {
        byte byteValue;
        TransitProfile transitProfile = null;
        if (this.transaction.getCredentialsScope() == CredentialsScope.CONTACTLESS) {
            byteValue = this.transaction.getTransactionInfo().getTransactionTypeTag().getValue().byteValue();
            // A u2cf thrown while reading the transit profile or the amount is swallowed, and the
            // type byte already read is used instead. For example, a failing transit lookup with
            // byte 9 still yields PURCHASE_WITH_CASHBACK.
            try {
                transitProfile = this.transaction.getTransactionInfo().getTransitProfile();
                // A zero amount together with a transit profile is reported as transit
                if (this.transaction.getTransactionInfo().getAmountTag().getValue().longValue() == 0 && transitProfile.isTransit()) {
                    return RichTransactionType.TRANSIT;
                }
            } catch (u2cf unused) {
            }
        } else if (this.transaction.getCredentialsScope() == CredentialsScope.DSRP && ((DsrpTransactionContext) this.transaction).getDsrpInputData().getTransactionType() != null) {
            // The cast depends on a DSRP-scoped context being a DsrpTransactionContext.
            byteValue = ((DsrpTransactionContext) this.transaction).getDsrpInputData().getTransactionType().byteValue();
        } else {
            // Reached for any other scope and for a DSRP context with a null transaction type. The
            // 0 then resolves to PURCHASE.
            byteValue = 0;
        }
        if (byteValue != 0) {
            if (byteValue != 1) {
                if (byteValue != 9) {
                    if (byteValue != 32) {
                        return RichTransactionType.UNKNOWN;
                    }
                    return RichTransactionType.REFUND;
                }
                return RichTransactionType.PURCHASE_WITH_CASHBACK;
            }
            return RichTransactionType.CASH;
        }
        return RichTransactionType.PURCHASE;
    }
}
