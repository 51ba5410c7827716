package app.db;

import oa.ColumnIndexMap;

/**
 * A further name of the compiled select (LoginState), as AccountBalanceViewTable's collectNames
 * reads it: see ColumnSelection.
 */
public class TableColumnInfo extends ColumnSelection {
    public final String[] columns;
    public final ColumnIndexMap<String, String> aliases;
    public final ColumnIndexMap<String, Integer> indexes;
    public final boolean flag;

    protected TableColumnInfo(String[] columns, ColumnIndexMap<String, String> aliases,
            ColumnIndexMap<String, Integer> indexes, boolean flag) {
        super(columns, aliases, indexes, flag);
        this.columns = columns;
        this.aliases = aliases;
        this.indexes = indexes;
        this.flag = flag;
    }
}
