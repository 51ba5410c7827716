package app.db;

/**
 * The delete task that sqlitemagic generates for ActiveSession: it empties active_session and, when
 * rows went, tells the observing queries.
 */
public final class RelayBuilder {
  private RelayBuilder() {
  }

  public static final class RelayBuilderImpl implements operations.Deletable {
    public Database database;

    public static RelayBuilderImpl create() {
      return new RelayBuilderImpl();
    }

    @Override
    public int executeDelete() {
      Database db = database != null ? database : Database2.getDatabase();
      int deleted = db.getWritableDatabase().delete(ActiveSessionTable.INSTANCE.tableName, null, null);
      if (deleted > 0) {
        db.notifyChange(ActiveSessionTable.INSTANCE.tableName);
      }
      return deleted;
    }
  }
}
