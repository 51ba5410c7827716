package app.db;

import java.util.List;

/**
 * Stand-in for sqlitemagic's UPDATE builder (the library is not served): the statement's root,
 * "UPDATE" (newTableBuilder), then its table (TableRef), its SET and its WHERE, links of one chain
 * that share one UpdateStatement2.Builder, which compiles the whole chain and binds its values in
 * the order the links add them.
 */
public final class TableBuilder extends ChainableQueryBase {

    public TableBuilder() {
        super(null);
    }

    @Override
    public void appendSql(StringBuilder sb) {
        sb.append("UPDATE");
    }

    /** The updated table. */
    public static final class TableRef<T> extends TableRefs.TableRef {
        public TableRef(TableBuilder parent, String name) {
            super(parent, name);
        }
    }

    /** SET column=? for each column, each value bound as its text (null as NULL). */
    public static final class Set extends CountableQuery {
        public final List<String> columns;

        public Set(TableRefs.TableRef parent, List<String> columns, List<String> values) {
            super(parent);
            this.columns = columns;
            sharedState.columns.addAll(values);
        }

        @Override
        public void appendSql(StringBuilder sb) {
            sb.append("SET ").append(String.join("=?, ", columns)).append("=?");
        }
    }

    /** WHERE condition, its values bound after the SET's. */
    public static final class Where extends CountableQuery {
        public final Condition condition;

        public Where(Set parent, Condition condition, List<String> values) {
            super(parent);
            this.condition = condition;
            sharedState.columns.addAll(values);
        }

        @Override
        public void appendSql(StringBuilder sb) {
            sb.append("WHERE ");
            condition.appendTo(sb);
        }
    }
}
