package transactioninfo;

import app.transaction.TransactionTypeResolver;

import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;

/**
 * The kind of the transaction in progress, as TransactionTypeResolver reads it from the terminal's
 * data.
 */
public final class RichTransactionTypeTag {

    private final TransactionTypeResolver resolver;

    public RichTransactionTypeTag(TransactionTypeResolver resolver) {
        this.resolver = resolver;
    }

    public RichTransactionType toRichTransactionType() throws u2cf {
        return resolver.resolveType();
    }
}
