/*
 * Carries a remote payment's input data alongside the engine context and transaction state that
 * TransactionContext keeps. It reports DSRP as its credentials scope.
 */
package ga;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.DsrpInputData;

import context.EngineContext;
import context.TransactionContext;
import state.TransactionState;

/**
 * A remote (DSRP) transaction: the payment data that the merchant's app sends instead of a
 * terminal's.
 */
public class DsrpTransactionContext extends TransactionContext {

    /**
     * Set once in the constructor and stored as given; a null argument is kept as null.
     */
    private final DsrpInputData dsrpInputData;

    public DsrpTransactionContext(EngineContext engineContext, TransactionState transactionState, DsrpInputData dsrpInputData) {
        super(engineContext, transactionState);
        this.dsrpInputData = dsrpInputData;
    }

    /**
     * Fixed for every instance, whatever the input data holds.
     */
    @Override
    public CredentialsScope getCredentialsScope() {
        return CredentialsScope.DSRP;
    }

    public DsrpInputData getDsrpInputData() {
        return dsrpInputData;
    }
}
