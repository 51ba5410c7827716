package app.db;

import l1.SqlStatement;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's batched-persist statement builder (the library is not served): makes
 * the INSERT (operation 0) or the UPDATE ... WHERE key=? (operation 1) of a row held as column
 * name to value, with each value bound as a parameter, and the conflict clause of its mode
 * (FormatArgs).
 */
public class BindingStatementFactory {
    private final int conflictMode;
    /** Mode 4 skips a row whose insert fails instead of failing the batch. */
    public final boolean isReplace;

    public BindingStatementFactory(int conflictMode) {
        this.conflictMode = conflictMode;
        this.isReplace = conflictMode == 4;
    }

    /** create, under the name the customer persister calls. */
    public SqlStatement compile(int operation, String table, int columnCount, ColumnIndexMap<String, Object> values, String keyColumn, StatementCache2 handle) {
        return create(operation, table, columnCount, values, keyColumn, handle);
    }

    /** create, under the name the account data persister calls. */
    public SqlStatement prepareStatement(int operation, String table, int columnCount, ColumnIndexMap<String, Object> values, String keyColumn, StatementCache2 handle) {
        return create(operation, table, columnCount, values, keyColumn, handle);
    }

    /** create, under the name the account preference persister calls. */
    public SqlStatement upsert(int operation, String table, int columnCount, ColumnIndexMap<String, Object> values, String keyColumn, StatementCache2 handle) {
        return create(operation, table, columnCount, values, keyColumn, handle);
    }

    /** create, under the name the card persister calls. */
    public SqlStatement bind(int operation, String table, int columnCount, ColumnIndexMap<String, Object> values, String keyColumn, StatementCache2 handle) {
        return create(operation, table, columnCount, values, keyColumn, handle);
    }

    public SqlStatement create(int operation, String table, int columnCount, ColumnIndexMap<String, Object> values, String keyColumn, StatementCache2 handle) {
        StringBuilder sql = new StringBuilder(operation == 0 ? "INSERT" : "UPDATE").append(FormatArgs.values[conflictMode]);
        int size = values.size();
        if (operation == 0) {
            sql.append(" INTO ").append(table).append(" (");
            for (int i = 0; i < size; i++) {
                sql.append(i > 0 ? ", " : "").append(values.keyAt(i));
            }
            sql.append(") VALUES (");
            for (int i = 0; i < size; i++) {
                sql.append(i > 0 ? ", ?" : "?");
            }
            sql.append(')');
        } else {
            sql.append(' ').append(table).append(" SET ");
            for (int i = 0; i < size; i++) {
                sql.append(i > 0 ? ", " : "").append(values.keyAt(i)).append("=?");
            }
            sql.append(" WHERE ").append(keyColumn).append("=?");
        }
        SqlStatement statement = handle.compile(sql.toString());
        for (int i = 0; i < size; i++) {
            bind(statement, i + 1, values.valueAt(i));
        }
        if (operation != 0) {
            bind(statement, size + 1, values.get(keyColumn));
        }
        return statement;
    }

    private static void bind(SqlStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
