/*
 * Wraps a compiled UPDATE or DELETE statement together with its database and the table name that
 * is used for change notices. UpdateStatementBuilder builds the SQL from table and columnCount,
 * compiles it, binds the string arguments in order, and creates the wrapper. It can be executed
 * directly or lazily through a Single.
 */
package app.db;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import l1.SqlStatement;

public final class UpdateStatement {
  public final SqlStatement statement;
  public final Database database;
  /**
   * Despite its name, this holds the table name the builder passes in; it is what
   * notifyTableChanged receives.
   */
  public final String sql;

  public UpdateStatement(SqlStatement statement, String sql, Database database) {
    this.statement = statement;
    this.sql = sql;
    this.database = database;
  }

  public int executeUpdate() {
    final int affectedRows;
    synchronized (statement) {
      affectedRows = statement.executeUpdateDelete();
    }
    // Observers hear of a change only when at least one row changed. An update matching 0 rows
    // sends nothing.
    if (affectedRows > 0) {
      database.notifyTableChanged(sql);
    }
    return affectedRows;
  }

  public Single<Integer> executeUpdateAsync() {
    // Nothing runs until the Single is subscribed, and each subscription runs the update again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override public Integer call() {
        return executeUpdate();
      }
    });
  }

  public static final class UpdateStatementBuilder {
    public final ArrayList<String> args = new ArrayList<>();
    public DeleteQuery.FromClause bindings;
    public SqlSource table;
    public int columnCount;
    public Database database = DbConfig.getDatabase();

    public UpdateStatement build() {
      final String sql = SqlFragments.toSql(table, columnCount);
      final SqlStatement statement = database.compileStatement(sql);

      // Arguments are bound in list order, so the first entry fills the first placeholder.
      SqlHelpers.bindStrings(statement, args.toArray(new String[args.size()]));

      // bindings must be set before build, since its tableName names the table to notify.
      return new UpdateStatement(statement, bindings.tableName, database);
    }
  }
}
