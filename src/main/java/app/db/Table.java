/*
 * Base description of a database table: its real name, optional alias, column count and star
 * column, plus hooks that subclasses override to map rows and report table names. Equality and
 * hashing use the name a query refers to the table by, which is the alias when one is set. Join
 * conditions are built from a table plus a condition and render both together.
 */
package app.db;

import dbutil.ChangeSet;
import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

public class Table<T> {
    /**
     * Placeholder table with an empty name and a column count of 1.
     */
    public static final Table<?> EMPTY = new Table<>("", null, 1);
    public final String tableName;
    public final String name;
    public final String alias;
    /**
     * The alias when one is given, otherwise the table name; equals and hashCode use it.
     */
    public final String fromName;
    public final int columnCount;
    public final boolean aliased;
    public final Column<?, ?, ?, T, Object> allColumns;

    public Table(String tableName, String alias, int columnCount) {
        this.tableName = tableName;
        this.name = tableName;
        this.alias = alias;
        this.columnCount = columnCount;
        this.aliased = alias != null;
        this.fromName = aliased ? alias : tableName;
        // The star column is created for every table, including aliased copies.
        this.allColumns = new Column<>(this, "*", true, null, false, null);
    }

    public final Column<?, ?, ?, T, Object> getAllColumns() {
        return allColumns;
    }

    public final Column<?, ?, ?, T, Object> all() {
        return allColumns;
    }

    public void appendNameAndAlias(StringBuilder sb) {
        sb.append(tableName);
        if (aliased) {
            // A table named period_expense_category_data with alias p renders as
            // "period_expense_category_data AS p"; without an alias only the name is written.
            sb.append(" AS ").append(alias);
        }
    }

    /**
     * Compares real table names and ignores aliases, unlike equals, which compares the
     * alias-or-name.
     */
    public final boolean hasSameName(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        // A non-Table argument fails the cast and falls through to false.
        try {
            Table<?> that = (Table<?>) obj;
            return tableName.equals(that.tableName);
        } catch (ClassCastException e) {
        }

        return false;
    }

    public boolean collectNames(ArrayList<String> tableNames, ColumnIndexMap<String, String> tableAliases, ColumnIndexMap<String, Integer> tableColumnCounts) {
        // Adds the name only if it is not already listed; the base version always returns false.
        if (!tableNames.contains(tableName)) {
            tableNames.add(tableName);
        }
        return false;
    }

    public ColumnIndexMap<String, LinkedList<String>> buildSelect(JoinQuery.SelectColumns changedTables, ChangeSet subselectChanges, ColumnIndexMap<String, String> tableAliases, boolean isItMyFirstJoin) {
        return null;
    }

    public ColumnIndexMap<String, LinkedList<String>> buildFilter(JoinQuery.SelectColumns changedTables, ChangeSet defaultSelect, ColumnIndexMap<String, String> tableAliases, boolean isItMyFirstJoin) {
        return null;
    }

    public Query.CursorMapper<T> createRowMapper(ColumnIndexMap<String, Integer> indexes, ColumnIndexMap<String, String> aliases, boolean hintDistinct) {
        // Subclasses whose rows are read must override this; the base version always throws.
        throw new RuntimeException("not implemented");
    }

    /**
     * @return a copy of this table under the given alias
     */
    public final Table<T> withAlias(String alias) {
        // Builds a Table under the alias. Subclass columns are not carried over, but
        // createRowMapper on the copy delegates to this table.
        return new Table<T>(tableName, alias, columnCount) {
            @Override
            public Query.CursorMapper<T> createRowMapper(ColumnIndexMap<String, Integer> indexes, ColumnIndexMap<String, String> aliases, boolean hintDistinct) {
                return Table.this.createRowMapper(indexes, aliases, hintDistinct);
            }
        };
    }

    /**
     * @return new join table condition based on passed in condition
     */
    public final JoinCondition joinOn(final Condition condition) {
        return new JoinCondition(this, "", "ON ") {
            @Override
            public void appendSql(StringBuilder sb) {
                // Writes the join's own SQL first and then appends the condition after it.
                super.appendSql(sb);
                condition.appendTo(sb);
            }

            @Override
            public void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> la) {
                super.appendSqlWithArgs(sb, la);
                condition.appendWithArgs(sb, la);
            }

            @Override
            public void collectTables(ArrayList<String> tables) {
                // Tables referenced by the condition are collected along with the join's own.
                super.collectTables(tables);
                condition.collectTables(tables);
            }
        };
    }

    @Override
    public String toString() {
        return tableName;
    }

    @Override
    public int hashCode() {
        // Hashes fromName to stay consistent with equals; two tables with the same alias are equal
        // even when their real names differ.
        return fromName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        try {
            Table<?> that = (Table<?>) obj;
            return this.fromName.equals(that.fromName);
        } catch (ClassCastException e) {
        }

        return false;
    }
}
