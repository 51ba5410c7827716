package app.transaction2;

import apdu.ProcessingContext;
import logging.Logger;

/**
 * Plain mutable count with no synchronization. TransactionLimiter holds one static instance, so
 * all limiters share it.
 */
public final class TransactionCounter {


    public Logger logger = ProcessingContext.getLogger();
    public int count = 0;

    /**
     * Constructor
     */
    public TransactionCounter() {
    }

    /**
     * Method to reset the transaction counter
     */
    public final void reset() {
        count = 0;
    }

    /**
     * Method to increment transaction Counter
     */
    public final void increment() {
        // No upper bound is applied here.
        count++;
        logger.d("Cumulative transaction counter is now %s", count);
    }

    /**
     * Method to get Transaction Counter value
     *
     * @return transaction counter value
     */
    public final int getCount() {
        return count;
    }

}
