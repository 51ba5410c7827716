package limits;

/**
 * The engine's limits: five low-value payments in a row without a verification, and one
 * high-value payment per verification made in the last five minutes.
 */
public final class TransactionLimitsFactory {

    public TransactionLimits create() {
        return new TransactionLimits(5, 1, 5 * 60 * 1000L);
    }
}
