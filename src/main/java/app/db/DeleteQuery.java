/*
 * Builds the parts of a DELETE statement. The root writes the DELETE keyword, and FromClause names
 * the table and stores itself as the query's from part. WhereClause appends a condition and adds
 * the tables that condition uses to the query's table set. Each part writes only its own words
 * into the StringBuilder.
 */
package app.db;

public final class DeleteQuery
        extends QueryPart {
    public DeleteQuery() {
        //noinspection ConstantConditions
        super(null);
    }
    @Override
    public void appendTo(final StringBuilder sb) {
        sb.append("DELETE");
    }

    public static final class FromClause
            extends QueryPart.Clause {

        public final String tableName;

        public FromClause(final DeleteQuery parent, final String tableName) {
            super(parent);
            this.tableName = tableName;
            // Assigning query.from replaces any FROM clause set earlier on the same query.
            query.from = this;
        }

        @Override
        public void appendTo(final StringBuilder sb) {
            sb.append("FROM ").append(tableName);
        }

        //<editor-fold desc="Clause builders">
        public WhereClause where(final Condition condition) {
            return new WhereClause(this, condition);
        }
        //</editor-fold>
    }

    public static final class WhereClause
            extends QueryPart.Clause {

        public final Condition condition;

        public WhereClause(final QueryPart parent, final Condition condition) {
            super(parent);
            this.condition = condition;
            // This runs at construction, so the query's table set already holds the condition's
            // tables before any SQL is written. A null condition throws here.
            condition.collectTables(query.tables);
        }

        @Override
        public void appendTo(final StringBuilder sb) {
            sb.append("WHERE ");
            condition.appendTo(sb);
        }
    }
}
