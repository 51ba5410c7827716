package app.db;

import java.util.ArrayList;

/**
 * Stand-in for sqlitemagic's Select (the library is not served): a SELECT under construction.
 * SelectColumns is its FROM part: the first table and the tables joined to it.
 */
public class JoinQuery<S> {
    public final String keyword;

    public JoinQuery(String keyword) {
        this.keyword = keyword;
    }

    /** FROM table, then its joins (JoinCondition), in order. */
    public static class SelectColumns<T, R, S, N> {
        public final Table<T> table;
        public final ArrayList<JoinCondition> joins = new ArrayList<>();

        public SelectColumns(Table<T> table) {
            this.table = table;
        }
    }
}
