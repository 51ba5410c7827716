/*
 * Static helpers that forward a format string and its arguments to whichever logger
 * ProcessingContext returns, looked up again on every call.
 */
package transaction.rules;

import apdu.ProcessingContext;

/**
 * The transaction rules' log: the engine's processing logger.
 */
public final class TransactionLog {

    private TransactionLog() {
    }

    public static void d(String format, Object... args) {
        ProcessingContext.getLogger().d(format, args);
    }

    public static void e(String format, Object... args) {
        ProcessingContext.getLogger().e(format, args);
    }
}
