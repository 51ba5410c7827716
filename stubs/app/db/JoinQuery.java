package app.db;

import com.siimkinks.sqlitemagic.SELECT;
import com.siimkinks.sqlitemagic.SelectNode;
import com.siimkinks.sqlitemagic.SqlKt;
import java.util.ArrayList;

/**
 * Stand-in for sqlitemagic's Select (the library is not served): a SELECT under construction.
 * SelectColumns is its FROM part: the first table and the tables joined to it. The selects that
 * the app's code starts here (app.db.SelectQueryKt: newSelectQuery, column, fromTable) run as
 * the query syntax's SelectNode (stubs/com/siimkinks/sqlitemagic/Sql.kt).
 */
public class JoinQuery<S> {
    /** No columns chosen: the whole rows of the FROM table. */
    public static final Column<?, ?, ?, ?, ?>[] EMPTY_COLUMNS = new Column<?, ?, ?, ?, ?>[0];

    public final String keyword;

    public JoinQuery(String keyword) {
        this.keyword = keyword;
    }

    /** SELECT of one column's values (SelectQueryKt's column, as a member for callers that import no more). */
    public <R, N> ColumnSelect<R, N> column(Column<?, R, ?, ?, N> column) {
        return new ColumnSelect<>(this, column);
    }

    /** SELECT of the whole rows of a table. */
    public <T> SelectNode<T> from(Table<T> table) {
        return SqlKt.FROM(SELECT.INSTANCE, table);
    }

    /** SELECT of the given columns (none: the whole rows), before its FROM. */
    public static final class SelectBuilder {
        public final JoinQuery<?> select;
        public final Column<?, ?, ?, ?, ?>[] columns;

        public SelectBuilder(JoinQuery<?> select, Column<?, ?, ?, ?, ?>[] columns) {
            this.select = select;
            this.columns = columns;
        }

        /** The rows are read as the FROM table's. */
        public <T> SelectNode<T> from(Table<T> table) {
            return columns.length == 0 ? select.from(table)
                    : SqlKt.COLUMNS(SELECT.INSTANCE, columns).FROM(table);
        }
    }

    /** SELECT of one column's values, before its FROM. */
    public static final class ColumnSelect<R, N> {
        public final Column<?, R, ?, ?, N> column;

        public ColumnSelect(JoinQuery<?> select, Column<?, R, ?, ?, N> column) {
            this.column = column;
        }

        public SelectNode<R> from(Table<?> table) {
            return SqlKt.COLUMN(SELECT.INSTANCE, column).FROM(table);
        }
    }

    /** FROM table, then its joins (JoinCondition), in order. */
    public static class SelectColumns<T, R, S, N> {
        public final Table<T> table;
        public final ArrayList<JoinCondition> joins = new ArrayList<>();
        private final SelectBuilder builder;

        public SelectColumns(Table<T> table) {
            this(new SelectBuilder(new JoinQuery<>("SELECT"), EMPTY_COLUMNS), table);
        }

        public SelectColumns(SelectBuilder builder, Table<T> table) {
            this.builder = builder;
            this.table = table;
        }

        /** The chosen rows of the table. */
        public SelectNode<T> where(Condition condition) {
            return builder.from(table).where(condition);
        }
    }
}
