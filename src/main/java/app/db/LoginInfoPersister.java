/*
 * Saves one LoginInfo into login_info by trying an UPDATE first and falling back to an INSERT when
 * no row changed. updateOrInsert binds cached prepared statements through the mapper, while upsert
 * builds statements from a column-to-value map through a BindingStatementFactory. PersistTask
 * chooses between them by its batched flag and notifies table listeners after a save. It also maps
 * OperationFailedException to -1. After an insert both paths return the new row id; after an
 * update they return the object's local id, or -2 when that id is null.
 */
package app.db;

import app.login.LoginInfo;
import app.login.LoginInfoMapper;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import na.PersistBuilder;
import oa.ColumnIndexMap;
import io.reactivex.Single;
import l1.SqlStatement;

public final class LoginInfoPersister {

    public static long updateOrInsert(LoginInfo object, TableHandle handle, StatementCache statementCache, ArrayList<Column> notNullFields) {
        if (Database2.debug) {
            DbLog.debug("PERSIST\n  table: login_info\n  object: %s", object.toString());
        }
        // The key column is the caller's not-null field for login_info when there is one, else
        // local_id.
        final Column clause = SqlHelpers.findColumn("login_info", notNullFields);
        final String clauseName = clause != null ? clause.name : "local_id";
        // The update is tried only when the object has a value in that key column. Otherwise
        // affectedRows stays 0 and the code goes straight to the insert.
        final boolean rowExists = !LoginInfoMapper.isUniqueColumnNull(clauseName, object);

        int affectedRows = 0;
        if (rowExists) {
            final SqlStatement updateStatement = statementCache.getOrCreateStatement(
                    "login_info", "UPDATE%s login_info SET login_method=?, extra=? WHERE local_id=?", handle);
            synchronized (updateStatement) {
                LoginInfoMapper.bindUpdateStatement(updateStatement, object);
                // Index 3 is the WHERE placeholder, after login_method and extra.
                LoginInfoMapper.bindColumn(updateStatement, 3, clauseName, object);
                affectedRows = updateStatement.executeUpdateDelete();
            }
        }

        // Zero covers both a skipped update and one that matched no row.
        if (affectedRows <= 0) {
            if (Database2.debug) {
                DbLog.debug("PERSIST update failed; trying insertion");
            }
            final SqlStatement insertStatement = statementCache.getCachedStatement(
                    "login_info", "INSERT%s INTO login_info (login_method, extra) VALUES (?, ?)", handle);
            long id;
            synchronized (insertStatement) {
                LoginInfoMapper.bindInsertStatement(insertStatement, object);
                id = insertStatement.executeInsert();
            }
            if (Database2.debug) {
                DbLog.debug("INSERT id: %s", id);
            }
            if (id == -1L) {
                throw new OperationFailedException("Failed to insert " + object);
            }
            return id;
        }
        // An update creates no new id, so the object's own local id is returned, with -2 when it
        // has none.
        final Long id = LoginInfoMapper.getLocalId(object);
        return id == null ? -2L : id;
    }

    public static long upsert(LoginInfo object, ColumnIndexMap<String, Object> tmp, TableHandle handle,
                              BindingStatementFactory bindingStatementFactory,
                              ArrayList<Column> notNullFields) {
        if (Database2.debug) {
            DbLog.debug("PERSIST\n  table: login_info\n  object: %s", object.toString());
        }
        // tmp is filled once from the object and reused for both attempts.
        LoginInfoMapper.toContentValues(object, tmp);
        final Column clause = SqlHelpers.findColumn("login_info", notNullFields);
        final String clauseName = clause != null ? clause.name : "local_id";
        int affectedRows = bindingStatementFactory.create(1, "login_info",
                3, tmp, clauseName, handle)
                .executeUpdateDelete();
        if (affectedRows <= 0) {
            if (Database2.debug) {
                DbLog.debug("PERSIST update failed; trying insertion");
            }
            // local_id is removed so that it is not among the values the insert statement is built
            // from.
            tmp.remove("local_id");
            final long id = bindingStatementFactory.create(0, "login_info",
                    3, tmp, "local_id", handle).executeInsert();
            if (Database2.debug) {
                DbLog.debug("PERSIST insert id: %s", id);
            }
            if (id == -1L) {
                throw new OperationFailedException("Failed to persist " + object);
            }
            return id;
        }
        final Long id = LoginInfoMapper.getLocalId(object);
        return id == null ? -2L : id;
    }

    public static final class PersistTask implements PersistBuilder, Callable<Long> {
        public final LoginInfo login;
        /**
         * Columns collected through addField; they steer the key column and are also handed to the
         * StatementCache.
         */
        public final ArrayList<Column> fields = new ArrayList<>(2);
        public int flags = 0;
        public Database database;
        public boolean batched;

        public PersistTask(LoginInfo login) {
            this.login = login;
        }

        public static PersistTask of(LoginInfo login) {
            return new PersistTask(login);
        }

        @Override
        public Single<Long> toSingle() {
            return Single.fromCallable(this);
        }

        @Override
        public long persistNow() {
            final Database db = database != null ? database : Database2.getDefault();
            try {
                final TableHandle handle = db.handle("Core", 1);
                long result;
                // enableBatch selects the map-based upsert with a new factory and a four-slot map.
                // Otherwise a statement cache is used and closed in finally even if the save
                // throws.
                if (batched) {
                    BindingStatementFactory factory = new BindingStatementFactory(flags);
                    ColumnIndexMap<String, Object> container = new ColumnIndexMap<>(4);
                    result = upsert(login, container, handle, factory, fields);
                } else {
                    final StatementCache statementCache = new StatementCache(flags, 2, fields);
                    try {
                        result = updateOrInsert(login, handle, statementCache, fields);
                    } finally {
                        statementCache.close();
                    }
                }
                // Reached after both an insert and an update, the -2 case included.
                db.notifyChange(LoginInfoTable.instance.tableName);
                return result;
            } catch (OperationFailedException e) {
                if (Database2.debug) {
                    DbLog.error(e, "Operation failed");
                }
                return -1L;
            }
        }

        @Override
        public PersistBuilder enableBatch() {
            batched = true;
            return this;
        }

        public <C extends NullabilityMarker<Object>> PersistBuilder addField(C column) {
            fields.add((Column) column);
            return this;
        }

        @Override
        public Long call() {
            final long id = persistNow();
            // A -1 result becomes an exception, so the Single errors, unless flags equals 4, in
            // which case -1 is returned as a value.
            if (id == -1L && flags != 4) {
                throw new OperationFailedException("Failed to persist " + login);
            }
            return id;
        }
    }
}
