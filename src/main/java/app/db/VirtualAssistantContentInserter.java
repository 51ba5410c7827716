/*
 * Inserts MessageContentData rows into virtual_assistant_message_content_data. insertContent binds
 * and runs one insert with caches handed in and throws on failure; Inserter wraps it for a single
 * object and turns failure into -1. BatchInserter runs the same SQL over an Iterable inside one
 * transaction, either directly through executeBatchInsert or as an InsertEmitter source through
 * subscribe. Each entry point takes an explicit or default Database, builds a fresh StatementCache
 * from its conflictAlgorithm and notifies table observers only after rows were written.
 */
package app.db;

import app.chat.MessageContentData;
import app.chat.MessageContentDataMapper;
import app.insert.Insertable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.rx.ExecutableInsert;
import app.rx.InsertEmitter;
import l1.SqlStatement;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class VirtualAssistantContentInserter {

    public static long insertContent(MessageContentData object, StatementCache2 cache, StatementCache statements) {
        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT\n  table: virtual_assistant_message_content_data\n  object: %s", object.toString());
        }

        // The statement is keyed by table name, with the pattern's %s handed unformatted to
        // getCachedStatement; values are bound in the six-column order listed.
        SqlStatement stmt = statements.getCachedStatement("virtual_assistant_message_content_data", "INSERT%s INTO virtual_assistant_message_content_data (message_id, conversation_id, value, label, paragraph_type, action_type) VALUES (?, ?, ?, ?, ?, ?)", cache);
        long rowId;
        // Binding and executing under the statement's lock keeps another thread sharing the cached
        // statement from rebinding between the two steps.
        synchronized(stmt) {
            MessageContentDataMapper.bindInsert(stmt, object);
            rowId = stmt.executeInsert();
        }

        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT id: %s", rowId);
        }

        // -1 from executeInsert is the failure value; it becomes an OperationFailedException with
        // the object in its message.
        if (rowId == -1L) {
            throw new OperationFailedException("Failed to insert " + object);
        } else {
            return rowId;
        }
    }

    public static final class Inserter implements Insertable, Callable<Long> {
        public final MessageContentData content;
        public Database database;
        public int conflictAlgorithm;

        public Inserter(MessageContentData content) {
            this.conflictAlgorithm = 0;
            this.content = content;
        }

        public static Inserter of(MessageContentData content) {
            return new Inserter(content);
        }

        @Override
        public Long call() {
            long rowId = executeInsert();
            // executeInsert reports failure as -1; call() rethrows it as an exception unless
            // conflictAlgorithm is 4, in which case -1 is returned.
            if (rowId == -1L && conflictAlgorithm != 4) {
                throw new OperationFailedException("Failed to insert " + content);
            } else {
                return rowId;
            }
        }

        @Override
        public long executeInsert() {
            // The StatementCache is created per call and closed in finally on every path. Only
            // OperationFailedException is converted to -1; other exceptions propagate.
            Database database = this.database == null ? Database2.getDefault() : this.database;
            StatementCache2 cache = database.statementCache("Va", 2);
            StatementCache statements = new StatementCache(conflictAlgorithm, 0, null);

            long rowId;
            try {
                rowId = VirtualAssistantContentInserter.insertContent(content, cache, statements);
                database.notifyChange(VirtualAssistantMessageContentTable.INSTANCE.tableName);
            } catch (OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }

                return -1L;
            } finally {
                statements.close();
            }

            return rowId;
        }

    }

    public static final class BatchInserter implements ExecutableInsert {
        public Database database;
        public int conflictAlgorithm;
        public final Iterable<MessageContentData> records;

        public BatchInserter(Iterable<MessageContentData> objects) {
            this.conflictAlgorithm = 0;
            this.records = objects;
        }

        public static BatchInserter of(Iterable<MessageContentData> objects) {
            return new BatchInserter(objects);
        }

        /**
         * All records go through one statement inside one transaction, with the statement's lock
         * held for the whole loop. Returns true when at least one row got an id; an empty Iterable
         * returns false and sends no notification.
         */
        public boolean executeBatchInsert() {
            Database database = this.database == null ? Database2.getDefault() : this.database;
            StatementCache2 cache = database.statementCache("Va", 2);
            StatementCache statements = new StatementCache(conflictAlgorithm, 0, null);
            SqlStatement stmt = statements.getCachedStatement("virtual_assistant_message_content_data", "INSERT%s INTO virtual_assistant_message_content_data (message_id, conversation_id, value, label, paragraph_type, action_type) VALUES (?, ?, ?, ?, ?, ?)", cache);
            DbTransaction transaction = database.beginTransaction();

            boolean inserted;
            try {
                synchronized(stmt) {
                    inserted = false;
                    Iterator<MessageContentData> iterator = this.records.iterator();

                    while (iterator.hasNext()) {
                        MessageContentData object = iterator.next();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT\n  table: virtual_assistant_message_content_data\n  object: %s", object.toString());
                        }

                        MessageContentDataMapper.bindInsert(stmt, object);
                        long rowId = stmt.executeInsert();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT id: %s", rowId);
                        }

                        // In replace mode a -1 row is skipped and the loop goes on; otherwise the
                        // first -1 aborts the batch. For example, three records where the second
                        // returns -1 give true in replace mode, but false and no notification
                        // without it.
                        if (rowId == -1L) {
                            if (!statements.isReplace) {
                                throw new OperationFailedException("Failed to insert " + object);
                            }
                        } else {
                            inserted = true;
                        }
                    }
                }

                // Reached only when the loop finishes; the failure paths end the transaction
                // without this mark.
                transaction.setTransactionSuccessful();
            } catch (OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }

                transaction.endTransaction();
                statements.close();
                return false;
            } catch (Throwable e) {
                transaction.endTransaction();
                statements.close();
                throw e;
            }

            transaction.endTransaction();
            // Notification comes after endTransaction and is skipped when no row was inserted.
            if (inserted) {
                database.notifyChange(VirtualAssistantMessageContentTable.INSTANCE.tableName);
            }

            statements.close();
            return inserted;
        }

        @Override
        public void subscribe(InsertEmitter emitter) {
            Database database = this.database == null ? Database2.getDefault() : this.database;
            StatementCache2 cache = database.statementCache("Va", 2);
            StatementCache statements = new StatementCache(conflictAlgorithm, 0, null);
            // The emitter gets an empty Disposable before any database work; its disposed state is
            // what the loop checks before each insert.
            Disposable disposable = Disposables.empty();
            emitter.onSubscribe(disposable);
            SqlStatement stmt = statements.getCachedStatement("virtual_assistant_message_content_data", "INSERT%s INTO virtual_assistant_message_content_data (message_id, conversation_id, value, label, paragraph_type, action_type) VALUES (?, ?, ?, ?, ?, ?)", cache);
            DbTransaction transaction = database.beginTransaction();

            boolean inserted;
            try {
                synchronized(stmt) {
                    inserted = false;

                    boolean rowInserted;
                    long rowId;
                    MessageContentData object;
                    // The update part runs after each body and folds that row's outcome into
                    // inserted; a skipped -1 row in replace mode leaves inserted unchanged.
                    for(Iterator<MessageContentData> iterator = this.records.iterator(); iterator.hasNext(); inserted |= rowInserted) {
                        object = iterator.next();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT\n  table: virtual_assistant_message_content_data\n  object: %s", object.toString());
                        }

                        // Cancellation is checked after logging but before binding, so a disposed
                        // subscriber stops the loop before the next row is written, and the error
                        // path ends the transaction unmarked.
                        if (disposable.isDisposed()) {
                            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                        }

                        MessageContentDataMapper.bindInsert(stmt, object);
                        rowId = stmt.executeInsert();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT id: %s", rowId);
                        }

                        if (rowId == -1L) {
                            if (!statements.isReplace) {
                                throw new OperationFailedException("Failed to insert " + object);
                            }

                            rowInserted = false;
                        } else {
                            rowInserted = true;
                        }
                    }
                }

                transaction.setTransactionSuccessful();
            } catch (Throwable e) {
                try {
                    if (!disposable.isDisposed()) {
                        emitter.onError(e);
                    }
                } finally {
                    transaction.endTransaction();
                }

                statements.close();
                return;
            }

            // On success the transaction ends first, observers are notified if rows were written,
            // and only then does the emitter complete.
            transaction.endTransaction();
            if (inserted) {
                database.notifyChange(VirtualAssistantMessageContentTable.INSTANCE.tableName);
            }

            emitter.onComplete();
            statements.close();
        }

    }
}
