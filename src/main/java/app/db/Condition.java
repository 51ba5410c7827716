/*
 * A WHERE-clause term made of a column followed by fixed suffix text, for example an operator and
 * placeholder. and and or wrap two conditions in a BinaryCondition joined by the given operator.
 * desc turns the condition into a descending ordering term. appendTo writes plain SQL, while
 * appendWithArgs passes an index map down to the column.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.LinkedList;

public class Condition {
    public final Column<?, ?, ?, ?, ?> column;
    public final String suffix;

    public Condition(Column<?, ?, ?, ?, ?> column, String suffix) {
        this.column = column;
        this.suffix = suffix;
    }

    public final Condition and(Condition condition) {
        return new BinaryCondition(" AND ", this, condition);
    }

    /** and(condition) under the short name that the generated query code calls. */
    public final Condition c(Condition condition) {
        return and(condition);
    }

    /**
     * A plain column condition adds no tables or columns to either list.
     */
    public void collectTables(ArrayList<String> tables) {
    }

    public void collectColumns(ArrayList<String> columns) {
    }

    public void appendTo(StringBuilder sb) {
        this.column.appendTo(sb);
        sb.append(this.suffix);
    }

    public void appendWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> columnIndexMap) {
        this.column.appendTo(sb, columnIndexMap);
        sb.append(this.suffix);
    }

    public final Query.DescOrder desc() {
        return new Query.DescOrder(null, this, " DESC");
    }

    public final Condition or(Condition condition) {
        return new BinaryCondition(" OR ", this, condition);
    }
}
