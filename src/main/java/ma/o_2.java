package ma;

import app.account3.BalanceData;
import app.db.BalanceDataTable;
import app.db.Column;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The balance table (BalanceDataTable) under the short names that the generated query code uses: the table
 * as {@code m}, its columns {@code h} (accountIdColumn), {@code i} (customerIdColumn), {@code j} (currencyColumn).
 * Rows are read as the table reads them.
 */
public final class o_2 extends Table<BalanceData> {
    public static final o_2 m = new o_2();

    public final Column<String, String, CharSequence, BalanceData, Object> h = BalanceDataTable.INSTANCE.accountIdColumn;
    public final Column<String, String, CharSequence, BalanceData, Object> i = BalanceDataTable.INSTANCE.customerIdColumn;
    public final Column<String, String, CharSequence, BalanceData, Object> j = BalanceDataTable.INSTANCE.currencyColumn;

    private o_2() {
        super(BalanceDataTable.INSTANCE.tableName, null, BalanceDataTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<BalanceData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return BalanceDataTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
