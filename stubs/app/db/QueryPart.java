package app.db;

import java.util.ArrayList;
import java.util.LinkedList;

import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's statement part (the library is not served): the root of a DELETE
 * (DeleteQuery) or one of its clauses, each writing its SQL through appendTo. The root keeps its
 * FROM clause and the tables that its conditions name.
 */
public abstract class QueryPart extends SqlSource {
    public Clause from;
    public final ArrayList<String> tables = new ArrayList<>();

    public QueryPart(QueryPart parent) {
        super(parent);
    }

    public abstract void appendTo(StringBuilder sb);

    @Override
    public void appendSql(StringBuilder sb) {
        appendTo(sb);
    }

    @Override
    public void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendTo(sb);
    }

    /** A clause of a statement; query is the statement's root. */
    public abstract static class Clause extends QueryPart {
        public final QueryPart query;

        public Clause(QueryPart parent) {
            super(parent);
            this.query = parent instanceof Clause ? ((Clause) parent).query : parent;
        }
    }
}
