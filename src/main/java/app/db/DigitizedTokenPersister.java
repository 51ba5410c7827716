/*
 * Writes a batch of token records to digitized_token_data, either through persist, which returns
 * whether any token was written, or through d, which passes any failure to subscriber.a and calls
 * subscriber.b at the end. Both follow one of two paths chosen by the update flag. After asUpdate,
 * each token's values go into a map that an Upserter compiles into statements per token; otherwise
 * a StatementCache compiles one update and one insert statement up front, and these are rebound
 * for each token. In both paths a token is first updated, keyed on the column
 * SqlHelpers.findColumn picks from the added columns or else on "id", and is inserted when no row
 * was updated. All tokens share one transaction, and notifyTableChange runs only when at least one
 * token was written.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.cards.token.DigitizedTokenData;
import app.cards.token.DigitizedTokenMapper;
import oa.ColumnIndexMap;
import app.operations.Persistable;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class DigitizedTokenPersister implements Persistable, b40.e_2 {

    public final Iterable<DigitizedTokenData> tokens;
    /**
     * Columns added through addColumn. findColumn searches this list for the update key, and when
     * it finds none the key is "id"; the 2 is only the starting capacity.
     */
    public final ArrayList<Column> columns = new ArrayList<>(2);
    /**
     * Set to true by asUpdate, which selects the Upserter path; false selects the StatementCache
     * path.
     */
    public boolean update;
    /**
     * When null, each call falls back to Database2.getDefaultDatabase().
     */
    public Database database;
    /**
     * Both Upserter and StatementCache are built from this value, and their isReplace flag decides
     * whether a failed insert is skipped or fails the whole batch.
     */
    public int mode = 0;

    public DigitizedTokenPersister(Iterable<DigitizedTokenData> tokens) {
        this.tokens = tokens;
    }

    public static DigitizedTokenPersister of(final Iterable<DigitizedTokenData> tokens) {
        return new DigitizedTokenPersister(tokens);
    }

    /**
     * Returns true when at least one token was updated or inserted and the loop finished. It
     * returns false for an empty batch, when every insert failure was skipped, or when an insert
     * failure was not tolerated.
     */
    @Override
    public boolean persist() {
        Database conn = database != null ? database : Database2.getDefaultDatabase();
        final TableHandle tableHandle = conn.getTableHandle("Cards", 1);
        if (update) {
            final Upserter upserter = new Upserter(mode);
            // A single map with room for 8 entries is reused for every token, and putValues
            // refills it before each compile.
            final ColumnIndexMap<String, Object> contentValues = new ColumnIndexMap<>(8);
            final DatabaseTransaction tx = conn.newTransaction();
            boolean hasResult = false;
            try {
                for (final DigitizedTokenData token : tokens) {
                    if (Database2.loggingEnabled) DbLog.debug("PERSIST\n  table: digitized_token_data\n  object: %s", token.toString());

                    DigitizedTokenMapper.putValues(token, contentValues);
                    final Column uniqueCol = SqlHelpers.findColumn("digitized_token_data", columns);
                    final String whereColumn = uniqueCol != null ? uniqueCol.name : "id";
                    // Kind 1 with whereColumn is compiled first; the count from its C() decides
                    // whether the statement compiled with kind 0 is needed.
                    final l1.SqlStatement statement = upserter.compile(1, "digitized_token_data", 8, contentValues, whereColumn, tableHandle);

                    final int numUpdated = statement.C();
                    // Zero or fewer rows touched means no stored row matched the key, so the token
                    // is inserted instead.
                    if (numUpdated <= 0) {
                        if (Database2.loggingEnabled) DbLog.debug("PERSIST update failed; trying insertion");

                        // "id" is dropped so that the insert is compiled without it, while the map
                        // keeps the other values from putValues.
                        contentValues.remove("id");
                        l1.SqlStatement insertStatement = upserter.compile(0, "digitized_token_data", 8, contentValues, "id", tableHandle);

                        final long insertId = insertStatement.S0();
                        if (Database2.loggingEnabled) DbLog.debug("PERSIST insert id: %s", insertId);
                        // An insert id of -1 signals failure. Without isReplace the loop throws,
                        // which skips setTransactionSuccessful and returns false from the catch;
                        // with isReplace the token is skipped and hasResult keeps its previous
                        // value.
                        if (insertId == -1) {
                            if (!upserter.isReplace) {
                                throw new OperationFailedException("Failed to persist " + token);
                            }
                            // tolerated failure: this token does not count as persisted
                            continue;
                        }
                    }
                    // Reached after a successful update or insert. For example, with three tokens
                    // where the first two hit a tolerated -1 and the third updates one row, the
                    // method returns true.
                    hasResult = true;
                }
                // Reached only when the loop finished without throwing, whereas endTransaction in
                // finally runs on every path.
                tx.setTransactionSuccessful();
            } catch (OperationFailedException operationFailed) {
                if (Database2.loggingEnabled) DbLog.error(operationFailed, "Operation failed");
                // Returns false even if earlier tokens were already written in this transaction,
                // and no change is notified.
                return false;
            } finally {
                tx.endTransaction();
            }
            // Notification happens after endTransaction, outside the transaction.
            if (hasResult) {
                conn.notifyTableChange(CardTables.DigitizedTokenTable.INSTANCE);
            }
            return hasResult;
        } else {
            final StatementCache cache = new StatementCache(mode, 2, columns);
            // bindUpdate fills the seven SET placeholders at indices 1 to 7, and bindColumn fills
            // the WHERE placeholder at index 8 from whereColumn.
            final l1.SqlStatement updateStatement = cache.compileUpdate("digitized_token_data", "UPDATE%s digitized_token_data SET card_id=?, token_unique_reference=?, wallet_id=?, name=?, status=?, device_name=?, device_type=? WHERE id=?", tableHandle);
            // The same seven values as the update, with no id column.
            final l1.SqlStatement insertStatement = cache.compileInsert("digitized_token_data", "INSERT%s INTO digitized_token_data (card_id, token_unique_reference, wallet_id, name, status, device_name, device_type) VALUES (?, ?, ?, ?, ?, ?, ?)", tableHandle);
            // Chosen once for the whole batch, whereas the Upserter path looks it up for each
            // token.
            final Column column = SqlHelpers.findColumn("digitized_token_data", columns);
            final String whereColumn = column != null ? column.name : "id";
            final DatabaseTransaction tx = conn.newTransaction();
            boolean hasResult = false;
            try {
                try {
                    // Both statements are rebound for every token, so the locks are held across
                    // the whole loop and other code synchronizing on the same statement objects
                    // cannot rebind them mid-batch. The update lock is always taken before the
                    // insert lock.
                    synchronized (updateStatement) {
                        synchronized (insertStatement) {
                            for (final DigitizedTokenData token : tokens) {
                                if (Database2.loggingEnabled) DbLog.debug("PERSIST\n  table: digitized_token_data\n  object: %s", token.toString());

                                int numAffected = 0;
                                // A null key value skips the update and leaves numAffected at 0,
                                // so the token goes straight to insertion.
                                if (!DigitizedTokenMapper.isUniqueColumnNull(whereColumn, token)) {
                                    DigitizedTokenMapper.bindUpdate(updateStatement, token);
                                    DigitizedTokenMapper.bindColumn(updateStatement, 8, whereColumn, token);
                                    numAffected = updateStatement.C();
                                }
                                if (numAffected <= 0) {
                                    if (Database2.loggingEnabled) DbLog.debug("PERSIST update failed; trying insertion");
                                    DigitizedTokenMapper.bindInsert(insertStatement, token);
                                    final long insertId = insertStatement.S0();
                                    if (Database2.loggingEnabled) DbLog.debug("INSERT id: %s", insertId);
                                    if (insertId == -1) {
                                        // Same rule as in the Upserter path, using the cache's
                                        // isReplace.
                                        if (!cache.isReplace) {
                                            throw new OperationFailedException("Failed to persist " + token);
                                        }
                                        continue;
                                    }
                                }
                                hasResult = true;
                            }
                        }
                    }
                    tx.setTransactionSuccessful();
                } catch (OperationFailedException operationFailed) {
                    if (Database2.loggingEnabled) DbLog.error(operationFailed, "Operation failed");
                    return false;
                } finally {
                    tx.endTransaction();
                }
                if (hasResult) {
                    conn.notifyTableChange(CardTables.DigitizedTokenTable.INSTANCE);
                }
                return hasResult;
            } finally {
                cache.close();
            }
        }
    }

    @Override
    public Persistable asUpdate() {
        update = true;
        return this;
    }

    /**
     * Does the same work as persist, but results go to the subscriber instead of a return value.
     * The object from f40.d_2.b() is passed to subscriber.d before any write, and its f() is
     * checked before each token.
     */
    @Override
    public void d(final b40.c_2 subscriber) {
        Database conn = database != null ? database : Database2.getDefaultDatabase();
        final TableHandle tableHandle = conn.getTableHandle("Cards", 1);
        final f40.c_2 subscription = f40.d_2.b();
        subscriber.d(subscription);
        if (update) {
            final Upserter upserter = new Upserter(mode);
            final ColumnIndexMap<String, Object> contentValues = new ColumnIndexMap<>(8);
            final DatabaseTransaction tx = conn.newTransaction();
            boolean hasResult = false;
            try {
                try {
                    for (final DigitizedTokenData token : tokens) {
                        if (Database2.loggingEnabled) DbLog.debug("PERSIST\n  table: digitized_token_data\n  object: %s", token.toString());
                        // When f() returns true mid-batch, the loop throws and the batch is not
                        // marked successful. The catch then skips subscriber.a, because f() is
                        // still true.
                        if (subscription.f()) {
                            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                        }

                        DigitizedTokenMapper.putValues(token, contentValues);
                        final Column uniqueCol = SqlHelpers.findColumn("digitized_token_data", columns);
                        final String whereColumn = uniqueCol != null ? uniqueCol.name : "id";
                        final l1.SqlStatement statement = upserter.compile(1, "digitized_token_data", 8, contentValues, whereColumn, tableHandle);

                        final int numUpdated = statement.C();
                        if (numUpdated <= 0) {
                            if (Database2.loggingEnabled) DbLog.debug("PERSIST update failed; trying insertion");

                            contentValues.remove("id");
                            l1.SqlStatement insertStatement = upserter.compile(0, "digitized_token_data", 8, contentValues, "id", tableHandle);

                            final long insertId = insertStatement.S0();
                            if (Database2.loggingEnabled) DbLog.debug("PERSIST insert id: %s", insertId);
                            if (insertId == -1) {
                                if (!upserter.isReplace) {
                                    throw new OperationFailedException("Failed to persist " + token);
                                }
                                continue;
                            }
                        }
                        hasResult = true;
                    }
                    tx.setTransactionSuccessful();
                } catch (Throwable operationFailed) {
                    if (!subscription.f()) subscriber.a(operationFailed);
                    hasResult = false;
                } finally {
                    tx.endTransaction();
                }
                if (hasResult) {
                    conn.notifyTableChange(CardTables.DigitizedTokenTable.INSTANCE);
                }
            } finally {
                // Called in finally, so subscriber.b runs after both success and failure,
                // including after subscriber.a.
                subscriber.b();
            }
        } else {
            final StatementCache cache = new StatementCache(mode, 2, columns);
            final l1.SqlStatement updateStatement = cache.compileUpdate("digitized_token_data", "UPDATE%s digitized_token_data SET card_id=?, token_unique_reference=?, wallet_id=?, name=?, status=?, device_name=?, device_type=? WHERE id=?", tableHandle);
            final l1.SqlStatement insertStatement = cache.compileInsert("digitized_token_data", "INSERT%s INTO digitized_token_data (card_id, token_unique_reference, wallet_id, name, status, device_name, device_type) VALUES (?, ?, ?, ?, ?, ?, ?)", tableHandle);
            final Column column = SqlHelpers.findColumn("digitized_token_data", columns);
            final String whereColumn = column != null ? column.name : "id";
            final DatabaseTransaction tx = conn.newTransaction();
            boolean hasResult = false;
            try {
                try {
                    synchronized (updateStatement) {
                        synchronized (insertStatement) {
                            for (final DigitizedTokenData token : tokens) {
                                if (Database2.loggingEnabled) DbLog.debug("PERSIST\n  table: digitized_token_data\n  object: %s", token.toString());
                                if (subscription.f()) {
                                    throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                                }

                                int numAffected = 0;
                                if (!DigitizedTokenMapper.isUniqueColumnNull(whereColumn, token)) {
                                    DigitizedTokenMapper.bindUpdate(updateStatement, token);
                                    DigitizedTokenMapper.bindColumn(updateStatement, 8, whereColumn, token);
                                    numAffected = updateStatement.C();
                                }
                                if (numAffected <= 0) {
                                    if (Database2.loggingEnabled) DbLog.debug("PERSIST update failed; trying insertion");
                                    DigitizedTokenMapper.bindInsert(insertStatement, token);
                                    final long insertId = insertStatement.S0();
                                    if (Database2.loggingEnabled) DbLog.debug("INSERT id: %s", insertId);
                                    if (insertId == -1) {
                                        if (!cache.isReplace) {
                                            throw new OperationFailedException("Failed to persist " + token);
                                        }
                                        continue;
                                    }
                                }
                                hasResult = true;
                            }
                        }
                    }
                    tx.setTransactionSuccessful();
                } catch (Throwable operationFailed) {
                    if (!subscription.f()) subscriber.a(operationFailed);
                    hasResult = false;
                } finally {
                    tx.endTransaction();
                }
                if (hasResult) {
                    conn.notifyTableChange(CardTables.DigitizedTokenTable.INSTANCE);
                }
            } finally {
                subscriber.b();
            }
            cache.close();
        }
    }

    @Override
    public <C extends NullabilityMarker<Object>> Persistable addColumn(final C column) {
        columns.add((Column) column);
        return this;
    }
}
