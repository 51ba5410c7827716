/*
 * Describes the account balance view as a table with string account, customer and currency
 * columns, and maps its rows through the account balance cursor mapper. Name collection copies
 * column names, aliases and counts from one shared column info object, not from this instance.
 */
package app.db;

import android.database.Cursor;

import app.account3.AccountBalanceCursorMapper;
import app.account3.AccountBalanceView;
import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.Collections;

public final class AccountBalanceViewTable extends Table<AccountBalanceView> {
    /**
     * Shared unaliased instance; aliased copies come from calling the constructor with a non-null
     * alias.
     */
    public static final AccountBalanceViewTable INSTANCE = new AccountBalanceViewTable(null);
    public final Column<String, String, CharSequence, AccountBalanceView, Object> accountId;
    public final Column<String, String, CharSequence, AccountBalanceView, Object> customerId;
    public final Column<String, String, CharSequence, AccountBalanceView, Object> currency;

    public AccountBalanceViewTable(String alias) {
        super("account_balance_view", alias, 4);
        this.accountId = new Column<>(this, "account_id", false, ValueReaders.STRING_ADAPTER, false, null);
        this.customerId = new Column<>(this, "customer_id", false, ValueReaders.STRING_ADAPTER, false, null);
        this.currency = new Column<>(this, "currency", false, ValueReaders.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<AccountBalanceView> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean hintDistinct) {
        return new Query.CursorMapper<AccountBalanceView>() {
            @Override
            public AccountBalanceView map(Cursor cursor) {
                // Always uses the alias-aware mapping with an empty prefix, whether or not the
                // index map is empty.
                return AccountBalanceCursorMapper.mapAccountBalance(cursor, indexes, aliases, "");
            }
        };
    }

    @Override
    public boolean collectNames(ArrayList<String> tableNames, ColumnIndexMap<String, String> tableAliases, ColumnIndexMap<String, Integer> tableColumnCounts) {
        // The shared info is cast here, so it must hold a TableColumnInfo or this throws
        // ClassCastException.
        TableColumnInfo info = (TableColumnInfo) AccountBalanceCursorMapper.balanceColumnInfo;
        // Adds every name without checking for ones already in the list, so repeated calls on one
        // list add duplicates.
        Collections.addAll(tableNames, info.columns);
        if (tableAliases != null) {
            tableAliases.putAll(info.aliases);
        }
        if (tableColumnCounts != null) {
            tableColumnCounts.putAll(info.indexes);
        }

        return info.flag;
    }
}
