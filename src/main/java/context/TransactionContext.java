package context;

import state.TransactionState;

/**
 * One contactless transaction as the command handlers see it: the engine's context and the
 * application's transaction state.
 */
public class TransactionContext {

    private final EngineContext engineContext;
    private final TransactionState transactionState;

    public TransactionContext(EngineContext engineContext, TransactionState transactionState) {
        this.engineContext = engineContext;
        this.transactionState = transactionState;
    }

    public EngineContext getEngineContext() {
        return engineContext;
    }

    public TransactionState getTransactionState() {
        return transactionState;
    }
}
