/*
 * Assembles a SELECT from a chained query and its selected columns, then turns it into an
 * executable query object. Either columnSelect (a named query) or selectBuilder supplies the
 * change set, and selectAll chooses between the table's buildSelect and buildFilter.
 * collectJoinArgs gathers names from the main table and each joined table. appendTo writes the SQL
 * into an outer builder, while build, allowed once, compiles it into a RawQuery for named queries
 * or a TableQuery otherwise.
 */
package app.db;

import dbutil.ChangeSet;
import oa.ColumnIndexMap;

import java.util.ArrayList;

public final class SelectStatementBuilder<S>  {
    public final ArrayList<String> selectionArgs = new ArrayList<>();
    public final ArrayList<String> joinArgs = new ArrayList<>();
    public Database database = Database2.getDefault();
    public boolean selectAll;
    public ChainedQuery query;
    public JoinQuery.ColumnSelect<?, ?> columnSelect;
    public JoinQuery.SelectBuilder selectBuilder;
    public int flags;
    public boolean compiled = false;
    public JoinQuery.SelectColumns columns;

    /**
     * Every table is asked, the main one first and then each join in order, with no early exit.
     * With a main table adding nothing and the second of two joins adding names, the result is
     * true and all three tables have run collectNames.
     */
    public static boolean collectJoinArgs(JoinQuery.SelectColumns columns, ArrayList<String> args,
                                           ColumnIndexMap<String, String> aliasMap,
                                           ColumnIndexMap<String, Integer> indexMap) {
        boolean hasAny = false;
        ArrayList joins = columns.joins;
        int size = joins.size();

        if (columns.table.collectNames(args, aliasMap, indexMap)) {
            hasAny = true;
        }

        for (int i = 0; i < size; ++i) {
            JoinCondition join = (JoinCondition)joins.get(i);
            if (join.table.collectNames(args, aliasMap, indexMap)) {
                hasAny = true;
            }
        }

        return hasAny;
    }

    public void appendTo(StringBuilder sb, ArrayList<String> args) {
        ColumnIndexMap map;
        // A non-null columnSelect marks a named query; when it is null, selectBuilder must be set
        // or getChanges throws a NullPointerException.
        boolean isNamedQuery = this.columnSelect != null;
        ChangeSet changeSet = isNamedQuery ? this.columnSelect.getChanges() : this.selectBuilder.getChanges();
        ColumnIndexMap aliasMap = null;
        // Without a change set the alias map stays null here, unlike in build, which always
        // creates one.
        if (changeSet != null) {
            aliasMap = new ColumnIndexMap(changeSet.size());
        }

        JoinQuery.SelectColumns columns = this.columns;
        Table table = columns.table;
        if (this.selectAll) {
            map = table.buildSelect(columns, changeSet, aliasMap, isNamedQuery);
        } else {
            map = table.buildFilter(columns, changeSet, aliasMap, isNamedQuery);
        }

        if (!isNamedQuery) {
            this.selectBuilder.applyAliasMap(map);
        }

        // Join names are gathered only when the caller passes an argument list, and without an
        // index map.
        if (args != null) {
            collectJoinArgs(columns, args, aliasMap, (ColumnIndexMap)null);
        }

        if (map != null) {
            SqlFragments.appendAllWithMap(this.query, map, sb);
        } else {
            SqlFragments.appendAll(this.query, sb);
        }

    }

    public <T> QueryResults<T, S> build() {
        // The compiled flag makes a second build throw IllegalStateException before any other
        // state is touched.
        if (this.compiled) {
            throw new IllegalStateException("Select statement builder can be compiled only once");
        } else {
            this.compiled = true;
            boolean isNamedQuery = this.columnSelect != null;
            ChangeSet changeSet = isNamedQuery ? this.columnSelect.getChanges() : this.selectBuilder.getChanges();
            ColumnIndexMap aliasMap;
            if (changeSet != null) {
                aliasMap = new ColumnIndexMap(changeSet.size());
            } else {
                aliasMap = new ColumnIndexMap();
            }

            Object map;
            Table table = this.columns.table;
            if (this.selectAll) {
                map = table.buildSelect(this.columns, changeSet, aliasMap, isNamedQuery);
            } else {
                map = table.buildFilter(this.columns, changeSet, aliasMap, isNamedQuery);
            }

            // An empty selection list is passed as null, while join args always become an array,
            // possibly of length zero.
            int selectionArgsCount = this.selectionArgs.size();
            if (this.columnSelect != null) {
                String sql = map != null ? SqlFragments.toSqlWithMap(this.query, this.flags, (ColumnIndexMap)map) : SqlFragments.toSql(this.query, this.flags);
                collectJoinArgs(this.columns, this.joinArgs, aliasMap, (ColumnIndexMap)null);
                return new RawQuery(sql, selectionArgsCount > 0 ? (String[])this.selectionArgs.toArray(new String[selectionArgsCount]) : null, this.database, this.columnSelect.table, (String[])this.joinArgs.toArray(new String[this.joinArgs.size()]));
            } else {
                ColumnIndexMap indexMap = this.selectBuilder.applyAliasMap((ColumnIndexMap)map);
                String sql = map != null ? SqlFragments.toSqlWithMap(this.query, this.flags, (ColumnIndexMap)map) : SqlFragments.toSql(this.query, this.flags);
                boolean hasJoinArgs = collectJoinArgs(this.columns, this.joinArgs, aliasMap, indexMap);
                // An empty index map is passed as null together with the alias map. The final flag
                // is true when every column is selected or any table contributed join names.
                boolean isEmpty = indexMap.isEmpty();
                return new TableQuery(sql, selectionArgsCount > 0 ? (String[])this.selectionArgs.toArray(new String[selectionArgsCount]) : null, table, this.database, (String[])this.joinArgs.toArray(new String[this.joinArgs.size()]), isEmpty ? null : indexMap, isEmpty ? null : aliasMap, this.selectAll || hasJoinArgs);
            }
        }
    }
}
