package com.siimkinks.sqlitemagic;

import app.db.Column;

import java.util.List;

/**
 * Stand-in for sqlitemagic's expression columns (the library is not served): a value or an
 * arithmetic of columns, written as SQL with '?' placeholders and the values bound to them.
 */
public class ExprColumn<T, R, ET, P, N> extends Column<T, R, ET, P, N> {
    public final String sql;
    public final List<Object> args;

    public ExprColumn(String sql, List<Object> args) {
        this(sql, args, null);
    }

    public ExprColumn(String sql, List<Object> args, String alias) {
        super(null, sql, false, app.db.ColumnTypes.LONG_ADAPTER, false, alias);
        this.sql = sql;
        this.args = args;
    }

    @Override
    public ExprColumn<T, R, ET, P, N> withDefaultValue(String alias) {
        return new ExprColumn<>(sql, args, alias);
    }

    @Override
    public void appendSql(StringBuilder sb) {
        sb.append(sql);
    }

    @Override
    public String qualifiedName() {
        return sql;
    }
}
