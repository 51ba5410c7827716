/*
 * A condition that compares the left column with a second column, the operand, rather than with a
 * literal value. The operand's tables, columns and SQL are added after those of the base.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ConditionNode extends Condition {
    public final Column<?, ?, ?, ?, ?> operand;

    public ConditionNode(
            Column<?, ?, ?, ?, ?> left,
            String suffix,
            Column<?, ?, ?, ?, ?> operand
    ) {
        super(left, suffix);
        this.operand = operand;
    }

    @Override
    public void collectTables(ArrayList<String> tables) {
        // Base tables come first and the operand's follow, so both sides of the comparison are
        // collected.
        super.collectTables(tables);
        operand.collectTables(tables);
    }

    @Override
    public void collectColumns(ArrayList<String> colIndices) {
        super.collectColumns(colIndices);
        operand.collectColumns(colIndices);
    }

    @Override
    public void appendTo(StringBuilder b) {
        super.appendTo(b);
        // An aliased operand is written by its alias alone, so appendWithArgs adds no arguments
        // for it either.
        if (operand.hasAlias()) {
            b.append(operand.getAlias());
        } else {
            operand.appendSql(b);
        }
    }

    @Override
    public void appendWithArgs(
            StringBuilder b,
            ColumnIndexMap<String, LinkedList<String>> whereArgs
    ) {
        super.appendWithArgs(b, whereArgs);
        if (operand.hasAlias()) {
            b.append(operand.getAlias());
        } else {
            operand.appendSqlWithArgs(b, whereArgs);
        }
    }
}
