/*
 * Static helpers for the database layer. The schema methods forward to AppDatabaseSchema
 * unchanged. The rest bind string arguments, create a view from a query's SQL, and rewrite a WHERE
 * clause so it tests one column of a named table.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.ChangeSet;

import java.util.ArrayList;

public final class SqlHelpers {

  public static String getDatabaseName() {
    return AppDatabaseSchema.getDatabaseName();
  }

  public static String[] getTableNames() {
    return AppDatabaseSchema.getTableNames();
  }

  public static int getVersionOf(final String tableName) {
    return AppDatabaseSchema.getVersionOf(tableName);
  }

  public static int getVersion() {
    return AppDatabaseSchema.getVersion();
  }

  public static ChangeSet clearAllData(final SupportSQLiteDatabase database) {
    return AppDatabaseSchema.clearAllData(database);
  }

  public static void dropTables(final SupportSQLiteDatabase database) {
    AppDatabaseSchema.dropTables(database);
  }

  public static void createTables(final SupportSQLiteDatabase database) {
    AppDatabaseSchema.createTables(database);
  }

  public static void bindStrings(final SupportSQLiteStatement statement, final String[] selectionArgs) {
    if (selectionArgs != null) {
      // Binds from the last argument down to the first, using 1-based indices; for {"a", "b"} it
      // binds 2 to "b", then 1 to "a". A null array binds nothing.
      for (int i = selectionArgs.length; i != 0; i--) {
        statement.bindString(i, selectionArgs[i - 1]);
      }
    }
  }

  public static void createView(final SupportSQLiteDatabase database, final QueryResults query, final String viewName) {
    // The query must be a LoginState at runtime, or this cast throws ClassCastException.
    final String sql = ((LoginState) query).sql;
    final String[] args = ((LoginState) query).args;
    if (args != null) {
      database.execSQL("CREATE VIEW IF NOT EXISTS " + viewName + " AS " + sql, args);
    } else {
      database.execSQL("CREATE VIEW IF NOT EXISTS " + viewName + " AS " + sql);
    }
  }

  @SuppressWarnings("rawtypes")
  public static Column findColumn(final String tableName, final ArrayList<Column> selection) {
    // Returns the first selected column whose table name equals tableName, or null if none does.
    for (int i = 0, len = selection.size(); i < len; i++) {
      final Column col = selection.get(i);
      if (col.table.tableName.equals(tableName)) {
        return col;
      }
    }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public static String appendColumnPlaceholder(
      final String sql,
      final String nameOnly,
      final ArrayList<Column> selection
  ) {
    if (selection == null) {
      return sql;
    }
    final Column example = findColumn(nameOnly, selection);
    if (example == null) {
      return sql;
    }
    // Keeps everything up to and including "WHERE " and drops the rest. For "SELECT * FROM t WHERE
    // x=1", WHERE starts at 16, so prefix is 22 and the result is "SELECT * FROM t WHERE " plus
    // the column name and "=?".
    final int prefix = sql.indexOf("WHERE") + 6;
    return new StringBuilder(20 + prefix)
        .append(sql, 0, prefix)
        .append(example.columnName)
        .append("=?")
        .toString();
  }
}
