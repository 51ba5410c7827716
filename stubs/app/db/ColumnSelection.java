package app.db;

import oa.ColumnIndexMap;

/**
 * A further name the code gives sqlitemagic's compiled select (LoginState, the stand-in; the
 * library is not served), as AccountSummaryTable's collectNames reads it: the tables it reads
 * (columnNames), the table aliases, the column indexes and whether the select is complete.
 */
public class ColumnSelection {
    public final String[] columnNames;
    public final ColumnIndexMap<String, String> aliasByName;
    public final ColumnIndexMap<String, Integer> indexByName;
    public final boolean complete;

    protected ColumnSelection(String[] columnNames, ColumnIndexMap<String, String> aliasByName,
            ColumnIndexMap<String, Integer> indexByName, boolean complete) {
        this.columnNames = columnNames;
        this.aliasByName = aliasByName;
        this.indexByName = indexByName;
        this.complete = complete;
    }
}
