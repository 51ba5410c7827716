/*
 * Writes CardData into the card_data table by trying an UPDATE and falling back to an INSERT when
 * no row changed. A card is bound in one of two ways: field by field into prepared statements
 * through CardMapperKt, or through a ColumnIndexMap filled from the card and bound by
 * BindingStatementFactory. Each persister's useValues flag picks the way. The update matches on
 * the column found among those added via addColumn, else on "id". SingleCardPersister writes one
 * card and returns a row id. CardBatchPersister writes many cards in one transaction and reports
 * whether any was written, as a boolean or through an emitter, notifying the card table only after
 * a write.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import app.card2.CardData;
import app.card2.CardMapperKt;
import l1.SqlStatement;
import na.Persistable;
import na.SinglePersistable;
import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CardPersister {
    /**
     * Updates the row matched by the unique column, or inserts the card when no row was updated.
     *
     * @return the inserted row id, else the card's id, or -2L when the card has none
     */
    public static long upsertCard(CardData card, StatementCache2 bindCache, StatementCache insertCache, ArrayList<Column> insertColumns) {
        // Logging is gated on the global flag, so card.toString() is only built when debug output
        // is on.
        if (Database2.loggingEnabled) {
            DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
        }
        // A card_data column added through addColumn becomes the match column; with none found,
        // matching falls back to "id".
        final Column uniqueColumn = SqlHelpers.findColumn("card_data", insertColumns);
        final String uniqueColumnName;
        if (uniqueColumn != null) {
            uniqueColumnName = uniqueColumn.name;
        } else {
            uniqueColumnName = "id";
        }

        int rowsUpdated = 0;
        // When isUniqueColumn returns true for this column name and card, the update is skipped,
        // rowsUpdated stays 0 and the card goes straight to insertion.
        if (!CardMapperKt.isUniqueColumn(uniqueColumnName, card)) {
            // The UPDATE has 30 SET placeholders followed by the WHERE placeholder, so the match
            // value belongs at index 31. bindUpdate fills the SET values and bindColumn fills the
            // WHERE value.
            SqlStatement updateStatement = insertCache.getOrCreateStatement("card_data",
                    "UPDATE%s card_data SET card_id=?, account_owner_id=?, account_id=?, number=?, bin=?, valid_until=?, card_holder_id=?, card_holder_name=?, parent_type=?, type=?, type_id=?, art_url=?, contactless=?, contactless_allowed=?, contactless_enabled=?, state=?, digitizable=?, digitization_progression=?, digitized_card_id=?, delivery_method=?, internet_shopping_enabled=?, contactless_state_change_allowed=?, internet_shopping_state_change_allowed=?, activation_allowed=?, limits_change_allowed=?, state_change_allowed=?, digitization_allowed=?, foreground_color=?, replacement_url=?, pin_reminder_allowed=? WHERE id=?",
                    bindCache);
            // Binding and executing happen under the statement's own monitor, so other code that
            // locks the same cached statement cannot rebind it between the bind and the execute.
            synchronized (updateStatement) {
                CardMapperKt.bindUpdate(updateStatement, card);
                CardMapperKt.bindColumn(updateStatement, 31, uniqueColumnName, card);
                rowsUpdated = updateStatement.executeUpdateDelete();
            }
        }
        // A value of 0 here covers both a skipped update and an update whose WHERE matched no row;
        // either way the card is inserted.
        if (rowsUpdated <= 0) {
            if (Database2.loggingEnabled) {
                DbLog.debug("PERSIST update failed; trying insertion");
            }
            // The INSERT lists the same 30 columns as the UPDATE's SET clause, without id, with
            // one placeholder each, all filled by bindInsert.
            SqlStatement insertStatement = insertCache.getCachedStatement("card_data",
                    "INSERT%s INTO card_data (card_id, account_owner_id, account_id, number, bin, valid_until, card_holder_id, card_holder_name, parent_type, type, type_id, art_url, contactless, contactless_allowed, contactless_enabled, state, digitizable, digitization_progression, digitized_card_id, delivery_method, internet_shopping_enabled, contactless_state_change_allowed, internet_shopping_state_change_allowed, activation_allowed, limits_change_allowed, state_change_allowed, digitization_allowed, foreground_color, replacement_url, pin_reminder_allowed) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    bindCache);
            long id;
            synchronized (insertStatement) {
                CardMapperKt.bindInsert(insertStatement, card);
                id = insertStatement.executeInsert();
            }
            if (Database2.loggingEnabled) {
                DbLog.debug("INSERT id: %s", id);
            }
            // An insert result of -1 is treated as failure and thrown. SingleCardPersister.persist
            // catches it and returns -1, and call turns that back into an exception.
            if (id == -1L) {
                throw new OperationFailedException("Failed to insert " + card);
            }
            // An inserted card returns the new row id, while an updated card returns its own id,
            // as in upsertCardValues.
            return id;
        }
        // Reached only after the update changed at least one row, so the result comes from the
        // card rather than from the database.
        Long id = CardMapperKt.getId(card);
        return id != null
                ? id
                : -2L;
    }

    /**
     * Same as {@link #upsertCard} but binds the card through a map of column values.
     *
     * @return the inserted row id, else the card's id, or -2L when the card has none
     */
    public static long upsertCardValues(CardData card, ColumnIndexMap<String, Object> values, StatementCache2 bindCache, BindingStatementFactory bindingStatementFactory, ArrayList<Column> insertColumns) {
        if (Database2.loggingEnabled) {
            DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
        }
        // fillValues copies the card's fields into the caller's map before either statement is
        // bound. The same map then feeds the update and, with its "id" entry removed, the insert.
        CardMapperKt.fillValues(card, values);
        final Column uniqueColumn = SqlHelpers.findColumn("card_data", insertColumns);
        final String uniqueColumnName;
        if (uniqueColumn != null) {
            uniqueColumnName = uniqueColumn.name;
        } else {
            uniqueColumnName = "id";
        }

        long id;
        // Unlike upsertCard, the update here is always attempted. Binding with first argument 1
        // builds the update from the map with the match column at index 31, and a result of 0 or
        // less falls through to insertion.
        if (bindingStatementFactory.bind(1, "card_data", 31, values, uniqueColumnName, bindCache).executeUpdateDelete() <= 0) {
            if (Database2.loggingEnabled) {
                DbLog.debug("PERSIST update failed; trying insertion");
            }
            // The "id" entry is dropped so the insert is built only from the other values; since
            // the map belongs to the caller, it stays without "id" afterwards.
            values.remove("id");
            // The insert binding passes "id" where the update passed the match column name, and
            // the row id it returns is the method's result.
            id = bindingStatementFactory.bind(0, "card_data", 31, values, "id", bindCache).executeInsert();
            if (Database2.loggingEnabled) {
                DbLog.debug("PERSIST insert id: %s", id);
            }
            if (id == -1L) {
                throw new OperationFailedException("Failed to persist " + card);
            }
            return id;
        }

        Long cardId = CardMapperKt.getId(card);
        return cardId != null
                ? cardId
                : -2L;
    }

    /**
     * Persists one card on persist or call. Set database, flags, columns and useValues first,
     * since persist reads them all at the moment it runs.
     */
    public static final class SingleCardPersister implements SinglePersistable, Callable<Long> {
        public final CardData card;
        /**
         * When left null, persist uses Database2.getDatabase().
         */
        public Database database;
        /**
         * Handed unchanged to BindingStatementFactory or StatementCache; call also compares it
         * with 4 to decide whether a -1 result throws.
         */
        public int flags = 0;
        public boolean useValues;
        /**
         * Filled by addColumn and searched by findColumn for the column the update matches on.
         */
        public final ArrayList<Column> columns = new ArrayList<>(2);

        public SingleCardPersister(CardData card) {
            this.card = card;
        }

        public static SingleCardPersister of(CardData card) {
            return new SingleCardPersister(card);
        }

        @Override
        public b40.w_2<Long> toSingle() {
            return b40.w_2.x(this);
        }

        @Override
        public long persist() {
            final Database db = database != null ? database : Database2.getDatabase();
            try {
                long id;
                final StatementCache2 bindCache = db.statementCache("Cards", 2);
                if (useValues) {
                    final BindingStatementFactory bindingFactory = new BindingStatementFactory(flags);
                    final ColumnIndexMap<String, Object> values = new ColumnIndexMap<String, Object>(31);
                    id = upsertCardValues(card, values, bindCache, bindingFactory, columns);
                } else {
                    // A new StatementCache is built per persist from flags and columns, and it is
                    // closed in the finally block whether the upsert returns or throws.
                    final StatementCache insertCache = new StatementCache(flags, 2, columns);
                    try {
                        id = upsertCard(card, bindCache, insertCache, columns);
                    } finally {
                        insertCache.close();
                    }
                }

                // Runs only when the upsert returned without throwing, that is after a row was
                // updated or inserted.
                db.notifyChanged(CardTable.INSTANCE.tableName);
                return id;
            } catch (OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }
            }
            return -1L;
        }

        /**
         * The cast means the column must be a Column at runtime, or a ClassCastException is
         * thrown. Each call appends, so adding a column twice keeps both entries.
         */
        public <C extends NullabilityMarker<Object>> SinglePersistable addColumn(C column) {
            columns.add((Column) column);
            return this;
        }

        @Override
        public SinglePersistable useValues() {
            useValues = true;
            return this;
        }

        @Override
        public Long call() {
            final long id = persist();
            // With flags equal to 4, a failed persist returns -1 instead of throwing; for any
            // other flags value, -1 becomes an OperationFailedException. Example: with flags 0, an
            // insert returning -1 makes persist return -1, and call then throws.
            if (id == -1L && flags != 4) {
                throw new OperationFailedException("Failed to persist " + card);
            }
            return id;
        }
    }

    /**
     * Persists an iterable of cards inside one transaction, either synchronously through persist
     * or through d with an emitter. It is configured like SingleCardPersister through database,
     * flags, columns and useValues.
     */
    public static final class CardBatchPersister implements Persistable, b40.e_2 {
        public final Iterable<CardData> cards;
        public Database database;
        public int flags = 0;
        public boolean useValues;
        public final ArrayList<Column> columns = new ArrayList<>(2);

        public CardBatchPersister(Iterable<CardData> cards) {
            this.cards = cards;
        }

        public static CardBatchPersister of(Iterable<CardData> cards) {
            return new CardBatchPersister(cards);
        }

        /**
         * Returns true only when at least one card was updated or inserted and no card threw. An
         * empty iterable still begins and commits a transaction, but returns false and sends no
         * notification.
         */
        @Override
        public boolean persist() {
            final Database db = database != null ? database : Database2.getDatabase();
            final StatementCache2 bindCache = db.statementCache("Cards", 2);
            boolean updated = false;
            if (useValues) {
                final BindingStatementFactory bindingFactory = new BindingStatementFactory(flags);
                // One map is reused for every card, and fillValues is called for each card before
                // its binds.
                final ColumnIndexMap<String, Object> values = new ColumnIndexMap<String, Object>(31);

                final DbTransaction transaction = db.beginTransaction();
                try {
                    for (CardData card : cards) {
                        if (Database2.loggingEnabled) {
                            DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
                        }
                        CardMapperKt.fillValues(card, values);
                        // findColumn runs again for each card over the same columns list, so all
                        // cards match on the same column.
                        final Column uniqueColumn = SqlHelpers.findColumn("card_data", columns);
                        final String uniqueColumnName;
                        if (uniqueColumn != null) {
                            uniqueColumnName = uniqueColumn.name;
                        } else {
                            uniqueColumnName = "id";
                        }

                        long id;
                        if (bindingFactory.bind(1, "card_data", 31, values, uniqueColumnName, bindCache).executeUpdateDelete() <= 0) {
                            if (Database2.loggingEnabled) {
                                DbLog.debug("PERSIST update failed; trying insertion");
                            }
                            values.remove("id");
                            id = bindingFactory.bind(0, "card_data", 31, values, "id", bindCache).executeInsert();
                            if (Database2.loggingEnabled) {
                                DbLog.debug("PERSIST insert id: %s", id);
                            }
                            // When bindingFactory.isReplace is true, a failed insert only skips
                            // that card, which then does not count toward updated. Otherwise the
                            // exception ends the whole batch.
                            if (id == -1L) {
                                if (!bindingFactory.isReplace) {
                                    throw new OperationFailedException("Failed to persist " + card);
                                }
                                continue;
                            }
                        }
                        updated = true;
                    }
                    // Reached only when no card threw; without this call, endTransaction in the
                    // finally block ends the transaction without marking it successful.
                    transaction.setTransactionSuccessful();
                } catch (OperationFailedException e) {
                    if (Database2.loggingEnabled) {
                        DbLog.error(e, "Operation failed");
                    }
                    return false;
                } finally {
                    transaction.endTransaction();
                }
                if (updated) {
                    db.notifyChanged(CardTable.INSTANCE.tableName);
                }

                return updated;
            }
            // This way prepares both statements once, before the loop, and reuses them for every
            // card.
            final StatementCache insertCache = new StatementCache(flags, 2, columns);
            final SqlStatement updateStatement = insertCache.getOrCreateStatement("card_data",
                    "UPDATE%s card_data SET card_id=?, account_owner_id=?, account_id=?, number=?, bin=?, valid_until=?, card_holder_id=?, card_holder_name=?, parent_type=?, type=?, type_id=?, art_url=?, contactless=?, contactless_allowed=?, contactless_enabled=?, state=?, digitizable=?, digitization_progression=?, digitized_card_id=?, delivery_method=?, internet_shopping_enabled=?, contactless_state_change_allowed=?, internet_shopping_state_change_allowed=?, activation_allowed=?, limits_change_allowed=?, state_change_allowed=?, digitization_allowed=?, foreground_color=?, replacement_url=?, pin_reminder_allowed=? WHERE id=?",
                    bindCache);
            final SqlStatement insertStatement = insertCache.getCachedStatement(
                    "card_data",
                    "INSERT%s INTO card_data (card_id, account_owner_id, account_id, number, bin, valid_until, card_holder_id, card_holder_name, parent_type, type, type_id, art_url, contactless, contactless_allowed, contactless_enabled, state, digitizable, digitization_progression, digitized_card_id, delivery_method, internet_shopping_enabled, contactless_state_change_allowed, internet_shopping_state_change_allowed, activation_allowed, limits_change_allowed, state_change_allowed, digitization_allowed, foreground_color, replacement_url, pin_reminder_allowed) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    bindCache);
            // The match column is looked up once here and used for every card in the loop.
            final Column uniqueColumn = SqlHelpers.findColumn("card_data", columns);
            final String uniqueColumnName;
            if (uniqueColumn != null) {
                uniqueColumnName = uniqueColumn.name;
            } else {
                uniqueColumnName = "id";
            }

            final DbTransaction transaction = db.beginTransaction();
            try {
                try {
                    // Both statements stay locked for the whole loop, update first and then
                    // insert, so each card's bind and execute cannot interleave with other code
                    // that locks them.
                    synchronized (updateStatement) {
                        synchronized (insertStatement) {
                            for (CardData card : cards) {
                                if (Database2.loggingEnabled) {
                                    DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
                                }

                                int rowsUpdated = 0;
                                if (!CardMapperKt.isUniqueColumn(uniqueColumnName, card)) {
                                    CardMapperKt.bindUpdate(updateStatement, card);
                                    CardMapperKt.bindColumn(updateStatement, 31, uniqueColumnName, card);
                                    rowsUpdated = updateStatement.executeUpdateDelete();
                                }

                                if (rowsUpdated <= 0) {
                                    if (Database2.loggingEnabled) {
                                        DbLog.debug("PERSIST update failed; trying insertion");
                                    }
                                    CardMapperKt.bindInsert(insertStatement, card);
                                    final long id = insertStatement.executeInsert();
                                    if (Database2.loggingEnabled) {
                                        DbLog.debug("INSERT id: %s", id);
                                    }
                                    if (id == -1L) {
                                        // The same skip-or-throw rule as the map way, but read
                                        // from insertCache.isReplace.
                                        if (!insertCache.isReplace) {
                                            throw new OperationFailedException("Failed to persist " + card);
                                        }
                                        continue;
                                    }
                                }
                                updated = true;
                            }
                        }
                    }
                    transaction.setTransactionSuccessful();
                } catch (OperationFailedException e) {
                    if (Database2.loggingEnabled) {
                        DbLog.error(e, "Operation failed");
                    }
                    updated = false;
                }
            } catch (Throwable e) {
                transaction.endTransaction();
                insertCache.close();
                throw e;
            }
            transaction.endTransaction();
            if (updated) {
                db.notifyChanged(CardTable.INSTANCE.tableName);
            }

            // On both the normal path and the caught-failure path, the cache is closed after the
            // notification step.
            insertCache.close();

            return updated;
        }

        @Override
        public <C extends NullabilityMarker<Object>> Persistable addColumn(C column) {
            columns.add((Column) column);
            return this;
        }

        @Override
        public Persistable useValues() {
            useValues = true;
            return this;
        }

        /**
         * Does the same work as persist but reports through the emitter. The subscription is
         * handed to emitter.d before anything is written, errors go to emitter.a, and emitter.b is
         * called once the transaction has ended.
         */
        @Override
        public void d(b40.c_2 emitter) {
            final Database db = database != null ? database : Database2.getDatabase();
            final StatementCache2 bindCache = db.statementCache("Cards", 2);
            final f40.c_2 subscription = f40.d_2.b();
            emitter.d(subscription);

            boolean updated = false;
            if (useValues) {
                final BindingStatementFactory bindingFactory = new BindingStatementFactory(flags);
                final ColumnIndexMap<String, Object> values = new ColumnIndexMap<String, Object>(31);

                final DbTransaction transaction = db.beginTransaction();
                try {
                    for (CardData card : cards) {
                        if (Database2.loggingEnabled) {
                            DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
                        }
                        // Checked before each card is bound. A true result from subscription.f()
                        // stops the batch with an exception that the catch below handles like any
                        // other failure.
                        if (subscription.f()) {
                            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                        }
                        CardMapperKt.fillValues(card, values);
                        final Column uniqueColumn = SqlHelpers.findColumn("card_data", columns);
                        final String uniqueColumnName;
                        if (uniqueColumn != null) {
                            uniqueColumnName = uniqueColumn.name;
                        } else {
                            uniqueColumnName = "id";
                        }

                        long id;
                        if (bindingFactory.bind(1, "card_data", 31, values, uniqueColumnName, bindCache).executeUpdateDelete() <= 0) {
                            if (Database2.loggingEnabled) {
                                DbLog.debug("PERSIST update failed; trying insertion");
                            }
                            values.remove("id");
                            id = bindingFactory.bind(0, "card_data", 31, values, "id", bindCache).executeInsert();
                            if (Database2.loggingEnabled) {
                                DbLog.debug("PERSIST insert id: %s", id);
                            }
                            if (id == -1L) {
                                if (!bindingFactory.isReplace) {
                                    throw new OperationFailedException("Failed to persist " + card);
                                }
                                continue;
                            }
                        }
                        updated = true;
                    }
                    transaction.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // the error goes to the emitter; no change notification follows
                    try {
                        // The error is passed to emitter.a only while subscription.f() is false;
                        // otherwise it is dropped and the method still ends normally.
                        if (!subscription.f()) {
                            emitter.a(throwable);
                        }
                    } catch (Throwable e) {
                        // If emitter.a itself throws, the transaction is ended and emitter.b is
                        // called before that error is rethrown.
                        transaction.endTransaction();
                        emitter.b();
                        throw e;
                    }
                    // Clearing updated matters here because earlier cards in the loop may already
                    // have set it.
                    updated = false;
                }
                transaction.endTransaction();
                if (updated) {
                    db.notifyChanged(CardTable.INSTANCE.tableName);
                }

                // Called after both a success and a handled failure.
                emitter.b();
            } else {
                // This way matches persist's statement way: both statements are prepared once and
                // locked for the loop. The cache is closed after emitter.b, or before the rethrow
                // when emitter.a throws.
                final StatementCache insertCache = new StatementCache(flags, 2, columns);
                final SqlStatement updateStatement = insertCache.getOrCreateStatement("card_data",
                        "UPDATE%s card_data SET card_id=?, account_owner_id=?, account_id=?, number=?, bin=?, valid_until=?, card_holder_id=?, card_holder_name=?, parent_type=?, type=?, type_id=?, art_url=?, contactless=?, contactless_allowed=?, contactless_enabled=?, state=?, digitizable=?, digitization_progression=?, digitized_card_id=?, delivery_method=?, internet_shopping_enabled=?, contactless_state_change_allowed=?, internet_shopping_state_change_allowed=?, activation_allowed=?, limits_change_allowed=?, state_change_allowed=?, digitization_allowed=?, foreground_color=?, replacement_url=?, pin_reminder_allowed=? WHERE id=?",
                        bindCache);
                final SqlStatement insertStatement = insertCache.getCachedStatement(
                        "card_data",
                        "INSERT%s INTO card_data (card_id, account_owner_id, account_id, number, bin, valid_until, card_holder_id, card_holder_name, parent_type, type, type_id, art_url, contactless, contactless_allowed, contactless_enabled, state, digitizable, digitization_progression, digitized_card_id, delivery_method, internet_shopping_enabled, contactless_state_change_allowed, internet_shopping_state_change_allowed, activation_allowed, limits_change_allowed, state_change_allowed, digitization_allowed, foreground_color, replacement_url, pin_reminder_allowed) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        bindCache);
                final Column uniqueColumn = SqlHelpers.findColumn("card_data", columns);
                final String uniqueColumnName;
                if (uniqueColumn != null) {
                    uniqueColumnName = uniqueColumn.name;
                } else {
                    uniqueColumnName = "id";
                }

                final DbTransaction transaction = db.beginTransaction();
                try {
                    synchronized (updateStatement) {
                        synchronized (insertStatement) {
                            for (CardData card : cards) {
                                if (Database2.loggingEnabled) {
                                    DbLog.debug("PERSIST\n  table: card_data\n  object: %s", card.toString());
                                }
                                // The same per-card check as the map way, made while both
                                // statements are locked.
                                if (subscription.f()) {
                                    throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                                }

                                int rowsUpdated = 0;
                                if (!CardMapperKt.isUniqueColumn(uniqueColumnName, card)) {
                                    CardMapperKt.bindUpdate(updateStatement, card);
                                    CardMapperKt.bindColumn(updateStatement, 31, uniqueColumnName, card);
                                    rowsUpdated = updateStatement.executeUpdateDelete();
                                }

                                if (rowsUpdated <= 0) {
                                    if (Database2.loggingEnabled) {
                                        DbLog.debug("PERSIST update failed; trying insertion");
                                    }
                                    CardMapperKt.bindInsert(insertStatement, card);
                                    final long id = insertStatement.executeInsert();
                                    if (Database2.loggingEnabled) {
                                        DbLog.debug("INSERT id: %s", id);
                                    }
                                    if (id == -1L) {
                                        if (!insertCache.isReplace) {
                                            throw new OperationFailedException("Failed to persist " + card);
                                        }
                                        continue;
                                    }
                                }
                                updated = true;
                            }
                        }
                    }
                    transaction.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // the error goes to the emitter; no change notification follows
                    try {
                        if (!subscription.f()) {
                            emitter.a(throwable);
                        }
                    } catch (Throwable e) {
                        transaction.endTransaction();
                        emitter.b();
                        insertCache.close();
                        throw e;
                    }
                    updated = false;
                }
                transaction.endTransaction();
                if (updated) {
                    db.notifyChanged(CardTable.INSTANCE.tableName);
                }

                emitter.b();

                insertCache.close();
            }
        }
    }

    /** The single persist under the name its callers use: create, then byColumn, ignoreNullValues, execute. */
    public static final class Persist {
        /**
         * Each call returns a new persister with flags 0, useValues false, no database and an
         * empty columns list.
         */
        public static SingleCardPersister create(CardData card) {
            return SingleCardPersister.of(card);
        }
    }

    /** The batch persist under the name its callers use: create, then byColumn, ignoreNullValues, execute. */
    public static final class BulkPersist {
        /**
         * Each call returns a new batch persister with flags 0, useValues false, no database and
         * an empty columns list.
         */
        public static CardBatchPersister create(Iterable<CardData> cards) {
            return CardBatchPersister.of(cards);
        }
    }
}
