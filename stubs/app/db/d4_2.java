package app.db;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for sqlitemagic's SqliteMagic entry point (the library is not served), under the short
 * name the code calls: a(context).b(factory).a() opens the app's database through the given
 * SQLite helper factory; d() starts a transaction on it (x0 marks it successful, P0 ends it).
 * The tables are created by the app's schema (AppDatabaseSchema) when the database is first made.
 */
public final class d4_2 {

    /** The database file the app opens. */
    static final String DATABASE_NAME = "database.db";
    /** The schema version that DatabaseSchema gives. */
    static final int DATABASE_VERSION = 13;

    private static volatile SupportSQLiteOpenHelper helper;

    private d4_2() {
    }

    public static Setup a(Context context) {
        return new Setup(context);
    }

    /** Begins a transaction on the opened database. */
    public static Transaction d() {
        SupportSQLiteDatabase database = database();
        database.beginTransaction();
        return new Transaction(database);
    }

    /** The opened database; throws when a(context)...a() has not run. */
    public static SupportSQLiteDatabase database() {
        SupportSQLiteOpenHelper current = helper;
        if (current == null) {
            throw new IllegalStateException("The database is not open: call d4_2.a(context).b(factory).a() first");
        }
        return current.getWritableDatabase();
    }

    public static final class Setup {
        private final Context context;
        private SupportSQLiteOpenHelper.Factory factory;

        Setup(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The SQLite helper factory to open the database with. */
        public Setup b(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
            return this;
        }

        /** Opens the database as the default connection. */
        public void a() {
            if (factory == null) {
                throw new IllegalStateException("No SQLite helper factory given");
            }
            helper = factory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(DATABASE_NAME)
                    .callback(new SupportSQLiteOpenHelper.Callback(DATABASE_VERSION) {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            AppDatabaseSchema.createTables(db);
                        }

                        @Override
                        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        }
                    })
                    .build());
        }
    }

    public static final class Transaction {
        private final SupportSQLiteDatabase database;

        Transaction(SupportSQLiteDatabase database) {
            this.database = database;
        }

        /** Marks the transaction successful: ending it commits. */
        public void x0() {
            database.setTransactionSuccessful();
        }

        /** Ends the transaction: commits when marked successful, else rolls back; then the changed tables are told. */
        public void P0() {
            Database2.getDatabase().endTransaction();
        }
    }
}
