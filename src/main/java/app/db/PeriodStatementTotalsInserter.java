/*
 * Writes PeriodStatementTotalsData rows into period_statement_totals_data using a cached INSERT
 * statement obtained through a StatementCache built from conflictMode. insertRow binds and runs a
 * single row and throws on failure. SingleInsertCallable wraps insertRow: failure becomes -1 from
 * execute, and an exception from call unless conflicts are ignored. BatchInsertOnSubscribe inserts
 * an Iterable inside one transaction, either as an RxJava Completable source with cancellation
 * checks or synchronously through insertAll. Each path notifies the database of a change to the
 * table only after a row went in.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.mapping.PeriodStatementTotalsData;
import app.database.mapping.PeriodStatementTotalsDataMapper;
import app.entity.Insertable;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.Callable;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
import static android.database.sqlite.SQLiteDatabase.CONFLICT_NONE;

public final class PeriodStatementTotalsInserter {

  public static long insertRow(final PeriodStatementTotalsData row, final StatementCache2 statementCache, final StatementCache queryParams) {
    if (DbManager.DB_DEBUG) {
      DbLog.debug("INSERT\n  table: period_statement_totals_data\n  object: %s", row.toString());
    }
    final SupportSQLiteStatement statement = queryParams.getCachedStatement("period_statement_totals_data",
        "INSERT%s INTO period_statement_totals_data (customer_id, period_start, period_end_inclusive, period_length_in_months, expenses, income, currency) VALUES (?, ?, ?, ?, ?, ?, ?)",
        statementCache);
    final long rowId;
    // Bind and execute run under the statement's lock, so another thread holding the same
    // statement object cannot rebind it between the two steps.
    synchronized (statement) {
      PeriodStatementTotalsDataMapper.bind(statement, row);
      rowId = statement.executeInsert();
    }
    if (DbManager.DB_DEBUG) {
      DbLog.debug("INSERT id: %s", rowId);
    }
    // executeInsert returns -1 when no row was inserted; that case becomes an exception, so the
    // value returned is never -1.
    if (rowId == -1) {
      throw new OperationFailedException("Failed to insert " + row);
    }
    return rowId;
  }

  public static final class SingleInsertCallable implements Insertable, Callable<Long> {

    public final PeriodStatementTotalsData row;
    /**
     * Optional target; when null, execute uses DbManager.getDatabase().
     */
    public Database database;
    /**
     * Set before calling execute; it is passed to the StatementCache, and CONFLICT_IGNORE also
     * lets call return -1 without throwing.
     */
    public int conflictMode = CONFLICT_NONE;

    public SingleInsertCallable(final PeriodStatementTotalsData row) {
      this.row = row;
    }

    public static SingleInsertCallable of(final PeriodStatementTotalsData row) {
      return new SingleInsertCallable(row);
    }

    @Override public Long call() {
      final long id = execute();
      // execute has already caught insert failures and returned -1, so a failure surfaces here as
      // an exception unless conflictMode is CONFLICT_IGNORE, in which case -1 is a valid result.
      if ((id == -1) && (conflictMode != CONFLICT_IGNORE)) {
        throw new OperationFailedException("Failed to insert " + row);
      }
      return id;
    }

    @Override public long execute() {
      final Database database = this.database != null ? this.database : DbManager.getDatabase();
      final long id;
      final StatementCache2 statementCache = database.getStatementCache("Overview", 11);
      final StatementCache queryParams = new StatementCache(conflictMode, 0, null);
      try {
        id = insertRow(row, statementCache, queryParams);
        // Reached only when insertRow returned, so listeners hear of the table change only after a
        // real insert.
        database.notifyChange(PeriodStatementTotalsTable.INSTANCE.tableName);
      } catch (OperationFailedException e) {
        if (DbManager.DB_DEBUG) {
          DbLog.error(e, "Operation failed");
        }
        // The finally block still closes queryParams before this value is returned.
        return -1;
      } finally {
        queryParams.close();
      }
      return id;
    }
  }

  public static final class BatchInsertOnSubscribe implements CompletableOnSubscribe {

    public final Iterable<PeriodStatementTotalsData> rows;
    public Database database;
    public int conflictMode = CONFLICT_NONE;

    public BatchInsertOnSubscribe(final Iterable<PeriodStatementTotalsData> rows) {
      this.rows = rows;
    }

    public static BatchInsertOnSubscribe of(final Iterable<PeriodStatementTotalsData> rows) {
      return new BatchInsertOnSubscribe(rows);
    }

    /**
     * All rows go in inside one transaction. Success is marked only after the loop ends, so a
     * failure or cancellation partway through ends the transaction without that mark.
     */
    @Override public void subscribe(final CompletableEmitter s) {
      final Database database = this.database != null ? this.database : DbManager.getDatabase();
      final StatementCache2 statementCache = database.getStatementCache("Overview", 11);
      final StatementCache queryParams = new StatementCache(conflictMode, 0, null);
      // An empty Disposable registered with the emitter; it becomes disposed when the subscriber
      // disposes, and the loop checks it before each row.
      final Disposable cancellable = Disposables.empty();
      s.setDisposable(cancellable);
      boolean inserted = false;
      final SupportSQLiteStatement statement =
          queryParams.getCachedStatement("period_statement_totals_data",
              "INSERT%s INTO period_statement_totals_data (customer_id, period_start, period_end_inclusive, period_length_in_months, expenses, income, currency) VALUES (?, ?, ?, ?, ?, ?, ?)",
              statementCache);
      final DbTransaction dbTransaction = database.beginTransaction();
      try {
        synchronized (statement) {
          for (PeriodStatementTotalsData row : rows) {
            if (DbManager.DB_DEBUG) {
              DbLog.debug("INSERT\n  table: period_statement_totals_data\n  object: %s", row.toString());
            }
            if (cancellable.isDisposed()) {
              throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
            }
            PeriodStatementTotalsDataMapper.bind(statement, row);
            final long rowId = statement.executeInsert();
            if (DbManager.DB_DEBUG) {
              DbLog.debug("INSERT id: %s", rowId);
            }
            // A -1 row id is tolerated only when queryParams.isReplace is set. inserted turns true
            // once any row gets a real id; for example, ids 5, -1, 6 under isReplace leave it
            // true.
            if (rowId == -1 && !queryParams.isReplace) {
              throw new OperationFailedException("Failed to insert " + row);
            }
            inserted |= (rowId != -1);
          }
        }
        dbTransaction.setTransactionSuccessful();
      } catch (Throwable e) {
        try {
          if (!cancellable.isDisposed()) {
            s.onError(e);
          }
        } finally {
          dbTransaction.endTransaction();
          s.onComplete();
        }
        queryParams.close();
        return;
      }
      dbTransaction.endTransaction();
      // An empty Iterable leaves inserted false, so no change notification is sent.
      if (inserted) {
        database.notifyChange(PeriodStatementTotalsTable.INSTANCE.tableName);
      }
      s.onComplete();
      queryParams.close();
    }

    /**
     * Same loop as subscribe, but blocking and without cancellation checks; returns whether any
     * row was inserted and the batch was not aborted.
     */
    public boolean insertAll() {
      final Database database = this.database != null ? this.database : DbManager.getDatabase();
      final StatementCache2 statementCache = database.getStatementCache("Overview", 11);
      final StatementCache queryParams = new StatementCache(conflictMode, 0, null);
      boolean inserted = false;
      final SupportSQLiteStatement statement =
          queryParams.getCachedStatement("period_statement_totals_data",
              "INSERT%s INTO period_statement_totals_data (customer_id, period_start, period_end_inclusive, period_length_in_months, expenses, income, currency) VALUES (?, ?, ?, ?, ?, ?, ?)",
              statementCache);
      final DbTransaction dbTransaction = database.beginTransaction();
      try {
        try {
          synchronized (statement) {
            for (PeriodStatementTotalsData row : rows) {
              if (DbManager.DB_DEBUG) {
                DbLog.debug("INSERT\n  table: period_statement_totals_data\n  object: %s", row.toString());
              }
              PeriodStatementTotalsDataMapper.bind(statement, row);
              final long rowId = statement.executeInsert();
              if (DbManager.DB_DEBUG) {
                DbLog.debug("INSERT id: %s", rowId);
              }
              if (rowId == -1 && !queryParams.isReplace) {
                throw new OperationFailedException("Failed to insert " + row);
              }
              inserted |= (rowId != -1);
            }
          }
          dbTransaction.setTransactionSuccessful();
        } catch (OperationFailedException e) {
          if (DbManager.DB_DEBUG) {
            DbLog.error(e, "Operation failed");
          }
          // The batch ended without the success mark, so the result is reset to false even if
          // earlier rows got ids, and no notification is sent.
          inserted = false;
        } finally {
          dbTransaction.endTransaction();
        }
        if (inserted) {
          database.notifyChange(PeriodStatementTotalsTable.INSTANCE.tableName);
        }
        return inserted;
      } finally {
        queryParams.close();
      }
    }
  }
}
