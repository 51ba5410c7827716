package ma;

import app.account3.AccountLocalPreferenceData;
import app.db.AccountLocalPreferenceView;
import app.db.Column;
import app.db.Query;
import app.db.RemoteCursorColumn;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The account local preference table (AccountLocalPreferenceView) under the short names that the generated query code uses: the table
 * as {@code j}, its columns {@code h} (accountIdColumn), {@code i} (customerIdColumn).
 * Rows are read as the table reads them.
 */
public final class d_2 extends Table<AccountLocalPreferenceData> {
    public static final d_2 j = new d_2();

    public final RemoteCursorColumn<String, String, CharSequence, AccountLocalPreferenceData, Object> h = AccountLocalPreferenceView.instance.accountIdColumn;
    public final Column<String, String, CharSequence, AccountLocalPreferenceData, Object> i = AccountLocalPreferenceView.instance.customerIdColumn;

    private d_2() {
        super(AccountLocalPreferenceView.instance.tableName, null, AccountLocalPreferenceView.instance.columnCount);
    }

    @Override
    public Query.CursorMapper<AccountLocalPreferenceData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return AccountLocalPreferenceView.instance.createRowMapper(indexes, aliases, deep);
    }
}
