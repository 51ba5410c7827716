/*
 * Bulk-inserts PegaOfferData rows into pega_offer_data inside one transaction, either
 * synchronously through insertAll or as a reactive source through subscribe. Both paths resolve
 * the database, obtain one cached insert statement, and bind and execute it for each offer while
 * holding the statement's lock. Observers of the table are notified only when at least one row got
 * an id. The database and conflictMode fields are read at the start of each call, so they must be
 * set beforehand.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.pega.offers.PegaOfferData;
import app.pega.offers.PegaOfferDataMapper;
import app.rx.Emitter;
import app.rx.OnSubscribe;
import l1.SqlStatement;

public final class PegaOfferInsertOperation implements OnSubscribe {
  /**
   * Null means Database2.current() is looked up on each call.
   */
  public Database database;
  /**
   * Handed to each call's StatementCache; it defaults to 0.
   */
  public int conflictMode;
  public final Iterable<PegaOfferData> offers;

  public PegaOfferInsertOperation(Iterable<PegaOfferData> offers) {
    this.conflictMode = 0;

    this.offers = offers;
  }

  public static PegaOfferInsertOperation of(Iterable<PegaOfferData> offers) {
    return new PegaOfferInsertOperation(offers);
  }

  public boolean insertAll() {
    Database db = database != null ? database : Database2.current();
    StatementCache2 globalStatementCache = db.openStatementCache("Pega", 0);
    StatementCache statementCache = new StatementCache(conflictMode, 0, null);
    SqlStatement stmt = statementCache.getCachedStatement("pega_offer_data", "INSERT%s INTO pega_offer_data (interaction_id, proposition_id, header, body, image_url, touchpoint, container_type, positive_action_text, positive_action_url, positive_action_type, positive_action_outcome, negative_action_text, negative_action_type, negative_action_outcome, disclaimer, neutral_action_text, neutral_action_type, neutral_action_outcome) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", globalStatementCache);

    DbTransaction transaction = db.transaction();
    try {
      boolean result = false;
      try {
        // The lock is held for the whole loop, so no other thread locking the same statement can
        // rebind it between bind and executeInsert.
        synchronized (stmt) {
          for (PegaOfferData object : offers) {
            if (Database2.debugEnabled) {
              DbLog.debug("INSERT\n  table: pega_offer_data\n  object: %s", object.toString());
            }

            PegaOfferDataMapper.bind(stmt, object);
            long id = stmt.executeInsert();

            if (Database2.debugEnabled) {
              DbLog.debug("INSERT id: %s", id);
            }

            // A -1 id fails the whole batch unless the cache is in replace mode, where that row is
            // just skipped. The result turns true once any row gets an id.
            if (id != -1) {
              result = true;
            } else if (!statementCache.isReplace) {
              throw new OperationFailedException("Failed to insert " + object);
            }
          }
        }
        // Reached only if no row threw. An empty iterable also gets here, commits nothing and
        // returns false.
        transaction.setTransactionSuccessful();
      } catch (OperationFailedException e) {
        if (Database2.debugEnabled) {
          DbLog.error(e, "Operation failed");
        }
        // Returning here still runs both finally blocks, so the transaction is ended without the
        // success mark and the statement cache is closed.
        return false;
      } finally {
        transaction.endTransaction();
      }

      if (result) {
        // The notification comes after endTransaction, so observers see the finished batch.
        db.notifyChanged(PegaOfferDataTable.instance.tableName);
      }

      return result;
    } finally {
      statementCache.close();
    }
  }

  @Override
  public void subscribe(Emitter emitter) {
    Database db = database != null ? database : Database2.current();
    StatementCache2 globalStatementCache = db.openStatementCache("Pega", 0);
    StatementCache statementCache = new StatementCache(conflictMode, 0, null);
    Disposable disposable = Disposables.empty();
    emitter.setDisposable(disposable);
    SqlStatement stmt = statementCache.getCachedStatement("pega_offer_data", "INSERT%s INTO pega_offer_data (interaction_id, proposition_id, header, body, image_url, touchpoint, container_type, positive_action_text, positive_action_url, positive_action_type, positive_action_outcome, negative_action_text, negative_action_type, negative_action_outcome, disclaimer, neutral_action_text, neutral_action_type, neutral_action_outcome) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", globalStatementCache);
    DbTransaction transaction = db.transaction();
    boolean result = false;
    try {
      synchronized (stmt) {
        for (PegaOfferData object : this.offers) {
          if (Database2.debugEnabled) {
            DbLog.debug("INSERT\n  table: pega_offer_data\n  object: %s", object.toString());
          }

          // Checked before each bind. A disposed subscriber aborts the batch through the same
          // error path, where onError is then suppressed.
          if (disposable.isDisposed()) {
            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
          }

          PegaOfferDataMapper.bind(stmt, object);
          long id = stmt.executeInsert();

          if (Database2.debugEnabled) {
            DbLog.debug("INSERT id: %s", id);
          }

          if (id != -1) {
            result = true;
          } else if (!statementCache.isReplace) {
            throw new OperationFailedException("Failed to insert " + object);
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
        // completion is signalled on the error path as well
        transaction.endTransaction();
        emitter.onComplete();
      }
      statementCache.close();
      return;
    }
    transaction.endTransaction();

    if (result) {
      db.notifyChanged(PegaOfferDataTable.instance.tableName);
    }
    // Completion is signalled after the change notification.
    emitter.onComplete();
    statementCache.close();
  }
}
