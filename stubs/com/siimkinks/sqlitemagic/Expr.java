package com.siimkinks.sqlitemagic;

import app.db.BinaryCondition;
import app.db.Condition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for sqlitemagic's Expr (the library is not served): a condition written as SQL with
 * '?' placeholders and the values bound to them, in order. The first commit's and/or
 * (BinaryCondition) join them; {@link #collectArgs} gathers the values of a whole tree.
 */
public class Expr extends Condition {
    public final String sql;
    public final List<Object> args;

    public Expr(String sql, List<Object> args) {
        super(null, sql);
        this.sql = sql;
        this.args = args;
    }

    public Expr(String sql, Object... args) {
        this(sql, new ArrayList<>(Arrays.asList(args)));
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append(sql);
    }

    @Override
    public void appendWithArgs(StringBuilder sb, oa.ColumnIndexMap<String, java.util.LinkedList<String>> map) {
        sb.append(sql);
    }

    /** The values bound in condition, left to right. */
    public static void collectArgs(Condition condition, List<Object> into) {
        if (condition instanceof Expr) {
            into.addAll(((Expr) condition).args);
        } else if (condition instanceof BinaryCondition) {
            collectArgs(((BinaryCondition) condition).left, into);
            collectArgs(((BinaryCondition) condition).right, into);
        }
    }
}
