package ma;

import app.account3.AccountSummaryView;
import app.db.AccountSummaryTable;
import app.db.Column;
import app.db.CustomerTypeColumn;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The account summary view (AccountSummaryTable) under the short names that the generated query code uses: the table
 * as {@code l}, its columns {@code h} (accountId), {@code i} (customerId), {@code j} (iban), {@code k} (customerType).
 * Rows are read as the table reads them.
 */
public final class e_2 extends Table<AccountSummaryView> {
    public static final e_2 l = new e_2();

    public final Column<String, String, CharSequence, AccountSummaryView, Object> h = AccountSummaryTable.INSTANCE.accountId;
    public final Column<String, String, CharSequence, AccountSummaryView, Object> i = AccountSummaryTable.INSTANCE.customerId;
    public final Column<String, String, CharSequence, AccountSummaryView, Object> j = AccountSummaryTable.INSTANCE.iban;
    public final CustomerTypeColumn<AccountSummaryView, Object> k = AccountSummaryTable.INSTANCE.customerType;

    private e_2() {
        super(AccountSummaryTable.INSTANCE.tableName, null, AccountSummaryTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<AccountSummaryView> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return AccountSummaryTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }

    /** The view's names as its table collects them (where its tables' columns start in a row). */
    @Override
    public boolean collectNames(java.util.ArrayList<String> tableNames, ColumnIndexMap<String, String> tableAliases,
            ColumnIndexMap<String, Integer> tableColumnCounts) {
        return AccountSummaryTable.INSTANCE.collectNames(tableNames, tableAliases, tableColumnCounts);
    }
}
