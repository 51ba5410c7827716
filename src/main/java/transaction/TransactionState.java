package transaction;

/**
 * The transaction manager that the command handlers' processing context holds: the MChip
 * application's transaction state.
 */
public class TransactionState extends state.TransactionState {
}
