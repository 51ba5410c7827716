package app.db;

/**
 * A further name the code gives sqlitemagic's settings and default connection: see Database2.
 */
public final class DatabaseManager extends Database2 {
    private DatabaseManager() {
    }
}
