package app.db;

import oa.ColumnIndexMap;

/**
 * A further name of the compiled select (LoginState), as AccountViewTable's collectNames reads
 * it: see ColumnSelection.
 */
public class AccountTable extends TableColumnInfo {
    public final ColumnIndexMap<String, String> columnNames;
    public final ColumnIndexMap<String, Integer> columnIndexes;
    public final boolean isComplete;

    protected AccountTable(String[] columns, ColumnIndexMap<String, String> columnNames,
            ColumnIndexMap<String, Integer> columnIndexes, boolean isComplete) {
        super(columns, columnNames, columnIndexes, isComplete);
        this.columnNames = columnNames;
        this.columnIndexes = columnIndexes;
        this.isComplete = isComplete;
    }
}
