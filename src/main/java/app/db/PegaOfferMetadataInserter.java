/*
 * Inserts one PegaOfferMetadata row into pega_offer_metadata. insertMetadata binds and executes
 * the cached statement and throws on a -1 id. The nested task wraps it with database lookup,
 * change notification and cache cleanup, and call() turns the -1 from execute() back into an
 * exception unless conflict mode is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.operation.Insertable;
import app.pega.offers.PegaOfferMetadata;
import app.pega.offers.PegaOfferMetadataMapper;
import l1.SqlStatement;

import java.util.concurrent.Callable;

public final class PegaOfferMetadataInserter {
  public static long insertMetadata(PegaOfferMetadata object, StatementCache2 globalStatementCache, StatementCache statementCache) {
    if (Database2.debugEnabled) {
      DbLog.debug("INSERT\n  table: pega_offer_metadata\n  object: %s", object.toString());
    }

    SqlStatement stmt = statementCache.getCachedStatement("pega_offer_metadata", "INSERT%s INTO pega_offer_metadata (touchpoint, last_successful_query_id) VALUES (?, ?)", globalStatementCache);
    long id;
    // Binding and executing share one lock, so concurrent users of the cached statement cannot
    // interleave.
    synchronized (stmt) {
      PegaOfferMetadataMapper.bind(stmt, object);
      id = stmt.executeInsert();
    }

    if (Database2.debugEnabled) {
      DbLog.debug("INSERT id: %s", id);
    }

    // Unlike the bulk offer insert, a -1 id here throws whatever the conflict mode.
    if (id == -1) {
      throw new OperationFailedException("Failed to insert " + object);
    }

    return id;
  }

  public static final class PegaOfferMetadataInsertTask implements Insertable, Callable<Long> {
    /**
     * Null falls back to Database2.current() in execute().
     */
    public Database database;
    public int conflictMode;
    public final PegaOfferMetadata metadata;

    public PegaOfferMetadataInsertTask(PegaOfferMetadata metadata) {
      this.conflictMode = 0;

      this.metadata = metadata;
    }

    public static PegaOfferMetadataInsertTask of(PegaOfferMetadata metadata) {
      return new PegaOfferMetadataInsertTask(metadata);
    }

    @Override
    public Long call() {
      long id = execute();

      // execute() turns every failure into -1. Only conflict mode 4 lets that -1 reach the caller;
      // any other mode rethrows it.
      if (id == -1 && this.conflictMode != 4) {
        throw new OperationFailedException("Failed to insert " + this.metadata);
      }

      return id;
    }

    @Override
    public long execute() {
      Database db = this.database != null ? this.database : Database2.current();
      StatementCache2 globalStatementCache = db.openStatementCache("Pega", 1);
      StatementCache statementCache = new StatementCache(conflictMode, 0, null);
      try {
        long id = insertMetadata(this.metadata, globalStatementCache, statementCache);

        // Reached only when the insert returned an id, so failed inserts never notify.
        db.notifyChanged(PegaOfferMetadataTable.instance.tableName);

        return id;
      } catch (OperationFailedException e) {
        if (Database2.debugEnabled) {
          DbLog.error(e, "Operation failed");
        }
        // Failed inserts become -1 after debug logging. Other exception types still propagate, and
        // the finally block still closes the cache.
        return -1;
      } finally {
        statementCache.close();
      }
    }
  }
}
