package app.db;

import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Stand-in for sqlitemagic's Join (the library is not served): one joined table of a SELECT,
 * written as its operator (" JOIN ", " LEFT JOIN ", ...), the table, then its constraint.
 */
public class JoinCondition {
    public final Table<?> table;
    public final String operator;
    public final String constraint;

    public JoinCondition(Table<?> table, String operator, String constraint) {
        this.table = table;
        this.operator = operator;
        this.constraint = constraint;
    }

    public void appendSql(StringBuilder sb) {
        sb.append(operator);
        table.appendNameAndAlias(sb);
        sb.append(' ').append(constraint);
    }

    public void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args) {
        appendSql(sb);
    }

    public void collectTables(ArrayList<String> tables) {
        if (!tables.contains(table.tableName)) {
            tables.add(table.tableName);
        }
    }
}
