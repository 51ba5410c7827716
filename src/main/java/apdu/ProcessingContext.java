package apdu;

import context.TransactionContext;
import logging.Logger;
import wallet.support.TaggedLogger;
import transaction.TransactionState;

/**
 * Passed to all command handlers, contains shared objects
 * required to run the transaction.
 *
 */
public final class ProcessingContext {

    //Reference to the card profile.
    public TransactionContext cardProfile;
    //Reference to the transaction manager.
    public TransactionState transactionManager;
    //The logger is not required to process C-APDUs.
    //Defaults to a tagged logger when none has been set.
    public static Logger logger;
    /**
     * Default Processing Context constructor.
     *
     * Note that the parameters are not validated here.
     *
     * @param cardProfile the card profile
     * @param transactionManager the transaction manager
     */
    public ProcessingContext(final TransactionContext cardProfile,
                             final TransactionState transactionManager) {
        // Both references are stored as given, so either getter may return null.
        this.cardProfile = cardProfile;
        this.transactionManager = transactionManager;
    }
    


    public final TransactionState getTransactionManager() {
        return transactionManager;
    }

    public final TransactionContext getCardProfile() {
        return cardProfile;
    }
    /**
     * Set the logger class
     *
     * @param loggerType The logger derived class
     */
    public static void setLogger(final Logger loggerType) {
        // The logger is static and shared by all contexts. CommandApdu reads it only at
        // construction, so existing commands keep their previous logger. Passing null makes the
        // next getLogger() create a TaggedLogger.
        logger = loggerType;
    }

    /**
     * Get the logger class to be used
     *
     */
    public static Logger getLogger() {
        // The default is created on first use and kept for later calls.
        if (logger == null) {
            logger = new TaggedLogger("MChip");
        }
        return logger;
    }

}
