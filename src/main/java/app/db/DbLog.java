/*
 * Formats database log messages and routes them to Database2.logger, except info, which writes to
 * the Android log under a fixed tag.
 */
package app.db;

import android.util.Log;

public final class DbLog {
    public static void error(Exception e, String message, Object... args) {
        // Formatting runs only when arguments are given, so a message containing % with no
        // arguments passes through unchanged.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        Database2.logger.error(message, e);
    }

    public static void info(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        Log.i("SqliteMagic", message);
    }

    public static void debug(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        Database2.logger.debug(message);
    }

    public static void trace(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        Database2.logger.trace(message);
    }

    public static void logQuery(long time, String[] tables, String query, String[] queryArgs) {
        Database2.logger.logQuery(time, tables, query, queryArgs);
    }
}
