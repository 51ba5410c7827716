package ma;

import app.account3.AccountView;
import app.db.AccountViewTable;
import app.db.BooleanField;
import app.db.Column;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The account view (AccountViewTable) under the short names that the generated query code uses: the table
 * as {@code k}, its columns {@code h} (accountIdColumn), {@code i} (customerIdColumn), {@code j} (paymentAllowedColumn).
 * Rows are read as the table reads them.
 */
public final class g_2 extends Table<AccountView> {
    public static final g_2 k = new g_2();

    public final Column<String, String, CharSequence, AccountView, Object> h = AccountViewTable.instance.accountIdColumn;
    public final Column<String, String, CharSequence, AccountView, Object> i = AccountViewTable.instance.customerIdColumn;
    public final BooleanField<AccountView, Object> j = AccountViewTable.instance.paymentAllowedColumn;

    private g_2() {
        super(AccountViewTable.instance.tableName, null, AccountViewTable.instance.columnCount);
    }

    @Override
    public Query.CursorMapper<AccountView> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return AccountViewTable.instance.createRowMapper(indexes, aliases, deep);
    }

    /** The view's names as its table collects them (where its tables' columns start in a row). */
    @Override
    public boolean collectNames(java.util.ArrayList<String> tableNames, ColumnIndexMap<String, String> tableAliases,
            ColumnIndexMap<String, Integer> tableColumnCounts) {
        return AccountViewTable.instance.collectNames(tableNames, tableAliases, tableColumnCounts);
    }
}
