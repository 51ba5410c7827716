package ma;

import app.db.Database;
import app.db.Database2;
import app.session2.ActiveSession;
import app.session2.SessionMapper;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import l1.SqlStatement;

/**
 * The handler that sqlitemagic generates for ActiveSession (table active_session): its insert,
 * which binds the row through SessionMapper, and the delete of the whole table. Each tells the
 * connection that the table changed, so that the observing queries run again.
 */
public final class k_2 {
  private static final String TABLE = "active_session";

  private k_2() {
  }

  /** Deletes every row of active_session. */
  public static na.b_2 a() {
    return () -> {
      Database database = Database2.getDatabase();
      int deleted = database.getWritableDatabase().delete(TABLE, null, null);
      if (deleted > 0) {
        database.notifyChange(TABLE);
      }
      return deleted;
    };
  }

  /** Inserts the session as a new row; its id. */
  public static na.c_2 b(ActiveSession session) {
    return () -> {
      Database database = Database2.getDatabase();
      SqlStatement statement = database.compileStatement("INSERT INTO " + TABLE
          + " (access_token, access_token_expires_in, access_token_created, refresh_token,"
          + " refresh_token_expires_in, refresh_token_created, id_token, acquired_with)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
      long id;
      try {
        SessionMapper.bind(statement, session);
        id = statement.executeInsert();
      } finally {
        try {
          statement.close();
        } catch (java.io.IOException e) {
          throw new java.io.UncheckedIOException(e);
        }
      }
      if (id == -1L) {
        throw new OperationFailedException("Failed to insert " + session);
      }
      database.notifyChange(TABLE);
      return id;
    };
  }
}
