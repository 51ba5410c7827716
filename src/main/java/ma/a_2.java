package ma;

import app.account3.AccountBalanceView;
import app.db.AccountBalanceViewTable;
import app.db.Column;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The account balance view (AccountBalanceViewTable) under the short names that the generated query code uses: the table
 * as {@code k}, its columns {@code h} (accountId), {@code i} (customerId), {@code j} (currency).
 * Rows are read as the table reads them.
 */
public final class a_2 extends Table<AccountBalanceView> {
    public static final a_2 k = new a_2();

    public final Column<String, String, CharSequence, AccountBalanceView, Object> h = AccountBalanceViewTable.INSTANCE.accountId;
    public final Column<String, String, CharSequence, AccountBalanceView, Object> i = AccountBalanceViewTable.INSTANCE.customerId;
    public final Column<String, String, CharSequence, AccountBalanceView, Object> j = AccountBalanceViewTable.INSTANCE.currency;

    private a_2() {
        super(AccountBalanceViewTable.INSTANCE.tableName, null, AccountBalanceViewTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<AccountBalanceView> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return AccountBalanceViewTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }

    /** The view's names as its table collects them (where its tables' columns start in a row). */
    @Override
    public boolean collectNames(java.util.ArrayList<String> tableNames, ColumnIndexMap<String, String> tableAliases,
            ColumnIndexMap<String, Integer> tableColumnCounts) {
        return AccountBalanceViewTable.INSTANCE.collectNames(tableNames, tableAliases, tableColumnCounts);
    }
}
