package app.db;

import android.database.Cursor;

import dbutil.ChangeSet;
import l1.SqlStatement;
import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Stand-in for sqlitemagic's Column (the library is not served): one column of a generated table,
 * written from its callers in app.db. It renders itself into SQL ("table.name", or its alias)
 * and reads its value from a cursor or a statement through its reader.
 *
 * The generated subclasses override the reading and converting steps under several names; each
 * family below is one chain, so that whichever name a subclass overrides is reached from the
 * first one, which is what the callers use: readValue -> readFromCursor -> readCursor -> fromCursor
 * -> readRow -> the reader; readFromStatement -> bindValue -> readStatement -> fromStatement ->
 * readValue(statement) -> the reader; toSqlValue -> toSqlString -> ... -> encode -> String.valueOf;
 * withAlias -> withName -> copyWithName -> alias -> withColumnName -> withDefaultValue.
 *
 * @param <T> the value type
 * @param <R> the type a query returns
 * @param <ET> the type the value compares with
 * @param <P> the type of the table's rows
 * @param <N> the nullability marker
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Column<T, R, ET, P, N> implements NullabilityMarker<N> {
    public final Table<P> table;
    public final String name;
    public final String columnName;
    /** The third constructor argument (selects all of the table, unique or raw, by caller). */
    public final boolean allFromTable;
    public final boolean unique;
    public final boolean isRaw;
    public final ColumnTypes.ValueReader reader;
    public final ColumnTypes.ValueReader converter;
    public final ColumnTypes.ValueReader adapter;
    public final ColumnTypes.ValueReader valueReader;
    public final boolean nullable;
    public final boolean isNullable;
    public final boolean isMandatory;
    public final boolean primaryKey;
    public final boolean distinct;
    public final boolean inUniqueClause;
    public final boolean isReadOnly;
    public final String alias;
    public final String originalName;

    public Column(Table<P> table, String name, boolean allFromTable, ValueParsers.ValueReader reader, boolean nullable, String alias) {
        this.table = table;
        this.name = name;
        this.columnName = name;
        this.allFromTable = allFromTable;
        this.unique = allFromTable;
        this.isRaw = allFromTable;
        // Every reader the tables hand in is one of ColumnTypes' own (under any of its names).
        this.reader = (ColumnTypes.ValueReader) reader;
        this.converter = this.reader;
        this.adapter = this.reader;
        this.valueReader = this.reader;
        this.nullable = nullable;
        this.isNullable = nullable;
        this.isMandatory = nullable;
        this.primaryKey = nullable;
        this.distinct = nullable;
        this.inUniqueClause = nullable;
        this.isReadOnly = nullable;
        this.alias = alias;
        this.originalName = alias;
    }

    // ---- naming ----

    public boolean hasAlias() {
        return alias != null;
    }

    public String getAlias() {
        return alias;
    }

    /** The name the column is selected under: its alias, else table.name. */
    public String qualifiedName() {
        return table == null || table.fromName == null || table.fromName.isEmpty() ? name : table.fromName + "." + name;
    }

    public Column<T, R, ET, P, N> withAlias(String alias) {
        return withName(alias);
    }

    public Column<T, R, ET, P, N> withName(String alias) {
        return copyWithName(alias);
    }

    public Column<T, R, ET, P, N> copyWithName(String alias) {
        return alias(alias);
    }

    public Column<T, R, ET, P, N> alias(String alias) {
        return withColumnName(alias);
    }

    public Column<T, R, ET, P, N> withColumnName(String alias) {
        return withDefaultValue(alias);
    }

    public Column<T, R, ET, P, N> withDefaultValue(String alias) {
        return new Column<>(table, name, allFromTable, reader, nullable, alias);
    }

    // ---- SQL ----

    public void appendSql(StringBuilder sb) {
        sb.append(qualifiedName());
    }

    public void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendSql(sb);
    }

    public void appendTo(StringBuilder sb) {
        appendSql(sb);
    }

    public void appendTo(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendSqlWithArgs(sb, args);
    }

    public void appendToWithCursor(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendSqlWithArgs(sb, args);
    }

    public void appendAlias(StringBuilder sb) {
        if (alias != null) {
            sb.append(" AS ").append(alias);
        }
    }

    /** Writes the column as a select item: its SQL, then " AS alias" when it has one. */
    public void appendSelection(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendSqlWithArgs(sb, args);
        appendAlias(sb);
    }

    public void appendDefinition(StringBuilder sb) {
        appendSql(sb);
        appendAlias(sb);
    }

    public void collectTables(ArrayList<String> tables) {
        if (table != null && !tables.contains(table.tableName)) {
            tables.add(table.tableName);
        }
    }

    public void collectNames(ArrayList<String> names) {
        collectTables(names);
    }

    public void collectColumns(ArrayList<String> columns) {
        columns.add(alias != null ? alias : name);
    }

    public void collectColumnNames(ArrayList<String> names) {
        collectColumns(names);
    }

    public void appendColumns(ArrayList<String> into) {
        collectColumns(into);
    }

    public void registerTables(ChangeSet changeSet) {
    }

    // ---- ordering ----

    public final Query.DescOrder desc() {
        return new Query.DescOrder(this, null, " DESC");
    }

    public final Query.DescOrder asc() {
        return new Query.DescOrder(this, null, " ASC");
    }

    /** asc() under the short name that the generated query code calls. */
    public final Query.DescOrder h() {
        return asc();
    }

    /** desc() under the short name that the generated query code calls. */
    public final Query.DescOrder k() {
        return desc();
    }

    // ---- conditions: each value bound as a parameter ----

    /** is(value) under the short name that the generated query code calls. */
    public final com.siimkinks.sqlitemagic.Expr q(ET value) {
        return is(value);
    }

    /** IN (values) under the short name that the generated query code calls; each value bound. */
    public final com.siimkinks.sqlitemagic.Expr p(java.util.Collection<? extends ET> values) {
        return in(" IN (", values);
    }

    /**
     * NOT IN (values) under the short name that the generated query code calls; each value bound
     * (the customer refresh deletes the stored customers that the answer no longer names).
     */
    public final com.siimkinks.sqlitemagic.Expr u(java.util.Collection<? extends ET> values) {
        return in(" NOT IN (", values);
    }

    private com.siimkinks.sqlitemagic.Expr in(String operator, java.util.Collection<? extends ET> values) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sb = new StringBuilder(qualifiedName()).append(operator);
        int i = 0;
        for (ET value : values) {
            sb.append(i++ == 0 ? "?" : ",?");
            args.add(bindable(value));
        }
        return new com.siimkinks.sqlitemagic.Expr(sb.append(')').toString(), args);
    }

    /** isNot(value) under the short name that the generated query code calls. */
    public final com.siimkinks.sqlitemagic.Expr s(ET value) {
        return isNot(value);
    }

    /** Equality with another column (a join's or a filter's condition) under its short name. */
    public final com.siimkinks.sqlitemagic.Expr r(Column<?, ?, ?, ?, ?> other) {
        return new com.siimkinks.sqlitemagic.Expr(qualifiedName() + "=" + other.qualifiedName());
    }

    /** NOT IN (values), each value bound. */
    public final com.siimkinks.sqlitemagic.Expr notIn(java.util.Collection<? extends ET> values) {
        com.siimkinks.sqlitemagic.Expr in = u(values);
        return new com.siimkinks.sqlitemagic.Expr(qualifiedName() + " NOT" + in.sql.substring(qualifiedName().length()), in.args);
    }


    public final com.siimkinks.sqlitemagic.Expr is(ET value) {
        return value == null ? new com.siimkinks.sqlitemagic.Expr(qualifiedName() + " IS NULL") : new com.siimkinks.sqlitemagic.Expr(qualifiedName() + "=?", bindable(value));
    }

    public final com.siimkinks.sqlitemagic.Expr lessThan(ET value) {
        return new com.siimkinks.sqlitemagic.Expr(qualifiedName() + "<?", bindable(value));
    }

    public final com.siimkinks.sqlitemagic.Expr isNot(ET value) {
        return value == null ? new com.siimkinks.sqlitemagic.Expr(qualifiedName() + " IS NOT NULL") : new com.siimkinks.sqlitemagic.Expr(qualifiedName() + "!=?", bindable(value));
    }

    public final com.siimkinks.sqlitemagic.Expr greaterOrEqual(Column<?, ?, ?, ?, ?> other) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        if (this instanceof com.siimkinks.sqlitemagic.ExprColumn) {
            args.addAll(((com.siimkinks.sqlitemagic.ExprColumn<?, ?, ?, ?, ?>) this).args);
        }
        if (other instanceof com.siimkinks.sqlitemagic.ExprColumn) {
            args.addAll(((com.siimkinks.sqlitemagic.ExprColumn<?, ?, ?, ?, ?>) other).args);
        }
        return new com.siimkinks.sqlitemagic.Expr(qualifiedName() + ">=" + other.qualifiedName(), args);
    }

    /** The value as it is bound: numbers as they are, booleans as 1 or 0, else the column's SQL text. */
    public Object bindable(Object value) {
        if (value == null || value instanceof Number) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return toSqlValue((T) value);
    }

    // ---- values to SQL ----

    public String toSqlValue(T value) {
        return toSqlString(value);
    }

    public String toSqlString(T value) {
        return toSqlArgument(value);
    }

    public String toSqlArgument(T value) {
        return toDbValue(value);
    }

    public String toDbValue(T value) {
        return toDatabaseValue(value);
    }

    public String toDatabaseValue(T value) {
        return toColumnValue(value);
    }

    public String toColumnValue(T value) {
        return toStoredValue(value);
    }

    public String toStoredValue(T value) {
        return encode(value);
    }

    public String encode(T value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return value == null ? null : String.valueOf(value);
    }

    // ---- reading ----

    public <V> V readValue(Cursor cursor) {
        return readFromCursor(cursor);
    }

    public <V> V readFromCursor(Cursor cursor) {
        return readCursor(cursor);
    }

    public <V> V readCursor(Cursor cursor) {
        return fromCursor(cursor);
    }

    public <V> V fromCursor(Cursor cursor) {
        return readRow(cursor);
    }

    public <V> V readRow(Cursor cursor) {
        return (V) reader.readCursor(cursor);
    }

    public <V> V readFromStatement(SqlStatement statement) {
        return bindValue(statement);
    }

    public <V> V bindValue(SqlStatement statement) {
        return readStatement(statement);
    }

    public <V> V readStatement(SqlStatement statement) {
        return fromStatement(statement);
    }

    public <V> V fromStatement(SqlStatement statement) {
        return readValue(statement);
    }

    public <V> V readValue(SqlStatement statement) {
        return (V) reader.readStatement(statement);
    }

    @Override
    public String toString() {
        return qualifiedName();
    }
}
