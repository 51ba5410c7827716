/*
 * Builds SQL function columns as text, carrying the bound values of ExprColumn arguments along in
 * placeholder order.
 */
package com.siimkinks.sqlitemagic;

import app.db.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for sqlitemagic's SQL functions on columns (the library is not served), under the
 * class name the code imports them from: each gives an expression column, its values bound.
 */
public final class Select {
    private Select() {
    }

    public static ExprColumn<Long, Long, Number, Object, Object> count() {
        return new ExprColumn<>("COUNT(*)", new ArrayList<>());
    }

    public static <P, N> ExprColumn<String, String, CharSequence, P, N> lower(Column<?, ?, ?, P, N> column) {
        return new ExprColumn<>("lower(" + column.qualifiedName() + ")", argsOf(column));
    }

    public static <P, N> ExprColumn<String, String, CharSequence, P, N> groupConcat(Column<?, ?, ?, P, N> column, String separator) {
        List<Object> args = argsOf(column);
        args.add(separator);
        return new ExprColumn<>("group_concat(" + column.qualifiedName() + ", ?)", args);
    }

    public static ExprColumn<String, String, CharSequence, Object, Object> concat(Column<?, ?, ?, ?, ?>... columns) {
        StringBuilder sql = new StringBuilder("(");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? " || " : "").append(columns[i].qualifiedName());
            args.addAll(argsOf(columns[i]));
        }
        return new ExprColumn<>(sql.append(')').toString(), args);
    }

    private static List<Object> argsOf(Column<?, ?, ?, ?, ?> column) {
        return column instanceof ExprColumn ? new ArrayList<>(((ExprColumn<?, ?, ?, ?, ?>) column).args) : new ArrayList<>();
    }
}
