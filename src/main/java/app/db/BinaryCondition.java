/*
 * Joins two conditions with the suffix as the operator text between them and always wraps the
 * result in parentheses, so nested instances keep their grouping.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BinaryCondition extends Condition {
    public final Condition left;
    public final Condition right;

    public BinaryCondition(String suffix, Condition left, Condition right) {
        super(null, suffix);
        this.left = left;
        this.right = right;
    }

    @Override
    public void collectTables(ArrayList<String> tables) {
        left.collectTables(tables);
        right.collectTables(tables);
    }

    @Override
    public void appendTo(StringBuilder b) {
        // For left text L, right text R and suffix " AND ", this yields (L AND R).
        b.append('(');
        left.appendTo(b);
        b.append(suffix);
        right.appendTo(b);
        b.append(')');
    }

    @Override
    public void appendWithArgs(
            StringBuilder b,
            ColumnIndexMap<String, LinkedList<String>> whereArgs
    ) {
        b.append('(');
        // Left is written before right, so arguments gathered into whereArgs follow the same
        // left-to-right order as the text.
        left.appendWithArgs(b, whereArgs);
        b.append(suffix);
        right.appendWithArgs(b, whereArgs);
        b.append(')');
    }
}
