package app.db;

/**
 * Stand-in for sqlitemagic's SqliteMagic settings and default connection (the library is not
 * served): the code calls it by seven names (Database2, DbConfig, DbManager, DatabaseManager, Databases,
 * DatabaseRegistry, DatabaseDefaults); this is the fullest, the others extend it. The default
 * connection is the database d4_2 opens; logging is off.
 */
public class Database2 {
    public static final boolean loggingEnabled = false;
    public static final boolean debug = false;
    public static final boolean debugEnabled = false;
    public static final boolean DEBUG = false;
    public static final boolean DB_DEBUG = false;
    public static final boolean debugLogging = false;
    public static final DbLogger logger = new DbLogger() {
        @Override
        public void debug(String message) {
            android.util.Log.d("Database", message);
        }

        @Override
        public void error(String message, Throwable error) {
            android.util.Log.e("Database", message, error);
        }

        @Override
        public void trace(String message) {
            android.util.Log.v("Database", message);
        }

        @Override
        public void logQuery(long durationNano, String[] tables, String query, String[] queryArgs) {
            android.util.Log.d("Database", query + " (" + durationNano / 1000 + " us)");
        }
    };

    private static Database database;
    private static androidx.sqlite.db.SupportSQLiteDatabase opened;

    protected Database2() {
    }

    /** The default connection: the database d4_2 opened. */
    public static synchronized Database getDatabase() {
        androidx.sqlite.db.SupportSQLiteDatabase current = d4_2.database();
        if (database == null || opened != current) {
            database = new Database(current);
            opened = current;
        }
        return database;
    }

    /** A transaction on the default connection (Database.newTransaction). */
    public static DatabaseTransaction newTransaction() {
        return getDatabase().newTransaction();
    }

    public static Database getDefault() {
        return getDatabase();
    }

    public static Database getDefaultDatabase() {
        return getDatabase();
    }

    public static Database current() {
        return getDatabase();
    }

    public static Database getInstance() {
        return getDatabase();
    }

    public static Database defaultDatabase() {
        return getDatabase();
    }
}
