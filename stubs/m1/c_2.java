/*
 * The factory builds open helpers on Android's SQLiteOpenHelper, which wrap each database they
 * hand out or pass to a callback.
 */
package m1;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sqlite.SqliteDatabaseWrapper;

/**
 * androidx.sqlite's FrameworkSQLiteOpenHelperFactory under the short name the code uses: its open
 * helpers run on Android's SQLiteOpenHelper and hand the databases out as the project's
 * SqliteDatabaseWrapper (androidx's FrameworkSQLiteDatabase under that name, an l1.b_2).
 */
public final class c_2 implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // This takes only the context, name and callback from the configuration, unlike androidx,
        // which also honours options such as useNoBackupDirectory.
        return new Helper(configuration.context, configuration.name, configuration.callback);
    }

    /** FrameworkSQLiteOpenHelper */
    static final class Helper implements SupportSQLiteOpenHelper {
        private final OpenHelper delegate;

        Helper(Context context, String name, Callback callback) {
            this.delegate = new OpenHelper(context, name, callback);
        }

        @Override
        public String getDatabaseName() {
            return delegate.getDatabaseName();
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            delegate.setWriteAheadLoggingEnabled(enabled);
        }

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return delegate.wrap(delegate.getWritableDatabase());
        }

        @Override
        public SupportSQLiteDatabase getReadableDatabase() {
            return delegate.wrap(delegate.getReadableDatabase());
        }

        @Override
        public void close() {
            delegate.close();
        }
    }

    /** Android's open helper, handing each callback the wrapped database. */
    static final class OpenHelper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private SqliteDatabaseWrapper wrapped;

        OpenHelper(Context context, String name, final SupportSQLiteOpenHelper.Callback callback) {
            super(context, name, null, callback.version, new DatabaseErrorHandler() {
                @Override
                public void onCorruption(SQLiteDatabase db) {
                    callback.onCorruption(new SqliteDatabaseWrapper(db));
                }
            });
            this.callback = callback;
        }

        synchronized SqliteDatabaseWrapper wrap(SQLiteDatabase database) {
            if (wrapped == null || !wrapped.isWrappedDatabase(database)) {
                wrapped = new SqliteDatabaseWrapper(database);
            }
            return wrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }

        @Override
        public synchronized void close() {
            super.close();
            wrapped = null;
        }
    }
}
