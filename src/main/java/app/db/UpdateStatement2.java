/*
 * Builder turns a table and a row id into SQL through SqlFragments.toSql, compiles it on its
 * database and binds the collected column values. The resulting object runs the statement and
 * calls notifyTableChange only when rows were changed.
 */
package app.db;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UpdateStatement2 {
    public final l1.SqlStatement statement;
    public final String sql;
    public final Database database;

    public UpdateStatement2(l1.SqlStatement statement, String sql, Database database) {
        this.statement = statement;
        this.sql = sql;
        this.database = database;
    }

    public static final class Builder {
        public final ArrayList<String> columns = new ArrayList<>();

        public Database database = Database2.getDefaultDatabase();
        public ChainableQueryBase table;
        public int rowId;
        public TableRefs.TableRef queryBuilder;

        public UpdateStatement2 build() {
            String sql = SqlFragments.toSql(table, rowId);
            l1.SqlStatement s = database.compileStatement(sql);

            // bind arguments from last to first; statement indices are 1-based
            final ArrayList<String> col = columns;
            int p = col.size();
            while (p-- != 0) {
                String arg = col.get(p);
                int pos = p + 1;
                // Non-null values go through z and null entries through v0. For example, columns
                // ["a", null] bind position 2 by v0, then position 1 to "a".
                if (arg != null) {
                    s.z(pos, arg);
                } else {
                    s.v0(pos);
                }
            }

            // The sql field receives queryBuilder.name rather than the compiled SQL, and
            // executeUpdate passes that name to notifyTableChange.
            return new UpdateStatement2(s, queryBuilder.name, database);
        }
    }

    public int executeUpdate() {
        int numUpdated;
        // The lock stops callers that share this statement from running it at the same time.
        synchronized (statement) {
            numUpdated = statement.C();
        }
        if (numUpdated > 0) {
            database.notifyTableChange(sql);
        }
        return numUpdated;
    }

    public b40.w_2<Integer> executeUpdateAsync() {
        return b40.w_2.x(new Callable<Integer>() {
            @Override
            public Integer call() {
                return executeUpdate();
            }
        });
    }
}
