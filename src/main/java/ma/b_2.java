package ma;

import app.account3.AccountData;
import app.db.AccountDataTable;
import app.db.AccountTypeColumn;
import app.db.BaseQuery;
import app.db.BooleanField;
import app.db.Column;
import app.db.DecimalColumn;
import app.db.IdColumn;
import app.db.Query;
import app.db.RemoteCursorColumn;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * The account data table (AccountDataTable) under the short names that the generated query code uses: the table
 * as {@code u}, its columns {@code h} (localId), {@code i} (accountId), {@code j} (customerId), {@code k} (iban), {@code l} (alias2), {@code m} (isDefault), {@code n} (type), {@code o} (mainCurrency), {@code p} (ordering), {@code q} (paymentAllowed), {@code r} (savingsGoalDescription), {@code s} (savingsGoalAmount), {@code t} (isRoundupEnabled).
 * Rows are read as the table reads them.
 */
public final class b_2 extends Table<AccountData> {
    public static final b_2 u = new b_2();

    public final IdColumn<Long, Long, Number, AccountData, Object> h = AccountDataTable.INSTANCE.localId;
    public final RemoteCursorColumn<String, String, CharSequence, AccountData, Object> i = AccountDataTable.INSTANCE.accountId;
    public final Column<String, String, CharSequence, AccountData, Object> j = AccountDataTable.INSTANCE.customerId;
    public final Column<String, String, CharSequence, AccountData, Object> k = AccountDataTable.INSTANCE.iban;
    public final Column<String, String, CharSequence, AccountData, Object> l = AccountDataTable.INSTANCE.alias2;
    public final BooleanField<AccountData, Object> m = AccountDataTable.INSTANCE.isDefault;
    public final AccountTypeColumn<AccountData, Object> n = AccountDataTable.INSTANCE.type;
    public final Column<String, String, CharSequence, AccountData, Object> o = AccountDataTable.INSTANCE.mainCurrency;
    public final BaseQuery<Integer, Integer, Number, AccountData, Object> p = AccountDataTable.INSTANCE.ordering;
    public final BooleanField<AccountData, Object> q = AccountDataTable.INSTANCE.paymentAllowed;
    public final Column<String, String, CharSequence, AccountData, Object> r = AccountDataTable.INSTANCE.savingsGoalDescription;
    public final DecimalColumn<AccountData, Object> s = AccountDataTable.INSTANCE.savingsGoalAmount;
    public final BooleanField<AccountData, Object> t = AccountDataTable.INSTANCE.isRoundupEnabled;

    private b_2() {
        super(AccountDataTable.INSTANCE.tableName, null, AccountDataTable.INSTANCE.columnCount);
    }

    /** ON (condition) under its short name: this table joined on the condition. */
    public final app.db.JoinCondition h(app.db.Condition condition) {
        return com.siimkinks.sqlitemagic.SqlKt.ON(this, condition);
    }

    @Override
    public Query.CursorMapper<AccountData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return AccountDataTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
