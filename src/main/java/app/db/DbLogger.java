/*
 * Sink for database debug, error and trace messages and timed query records.
 */
package app.db;

public interface DbLogger {

    void debug(String message);

    void error(String message, Throwable error);

    void trace(String message);

    void logQuery(long durationNano, String[] tables, String query, String[] queryArgs);
}
