/*
 * Describes the account_view table and hands row reading and projection building to
 * AccountViewMapper. The constructor declares the columns, and three of them are kept in fields
 * for use in queries. collectNames copies the projection list, column names and column indexes
 * from the account table held by AccountViewMapper. createRowMapper then reads each cursor row
 * through the index and name maps it is given.
 */
package app.db;

import android.database.Cursor;

import app.account3.AccountView;
import app.account3.AccountViewMapper;
import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.Collections;

public final class AccountViewTable
        extends Table<AccountView> {
    public AccountViewTable(final String alias) {
        super("account_view", alias, 7);
        accountIdColumn = new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        customerIdColumn = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        new AccountTypeColumn<>(this, "account_type", ColumnTypes.INTEGER_ADAPTER, false, null);
        paymentAllowedColumn = new BooleanField<>(this, "payment_allowed", ColumnTypes.INTEGER_ADAPTER, false, null);
        new BaseQuery<>(this, "balance_count", false, ColumnTypes.LONG_ADAPTER, false, null);
    }

    /**
     * Shared instance built with no alias. Aliased copies are made through the constructor.
     */
    public static final AccountViewTable instance = new AccountViewTable(null);

    //<editor-fold desc="Column definitions">
    public final Column<String, String, CharSequence, AccountView, Object> accountIdColumn;
    public final Column<String, String, CharSequence, AccountView, Object> customerIdColumn;
    public final BooleanField<AccountView, Object> paymentAllowedColumn;
    //</editor-fold>

    @Override
    public Query.CursorMapper<AccountView> createRowMapper(final ColumnIndexMap<String, Integer> columnIndexes,
                                                           final ColumnIndexMap<String, String> columnNames,
                                                           final boolean isJoinTable) {
        // With an empty prefix, column names are looked up unprefixed. isJoinTable is not
        // consulted, so joined and plain queries are read the same way.
        final String prefix = "";
        return new Query.CursorMapper<AccountView>() {
            @Override
            public AccountView map(Cursor c) {
                return AccountViewMapper.readAccount(c, columnIndexes, columnNames, prefix);
            }
        };
    }

    @Override
    public boolean collectNames(ArrayList<String> projections, ColumnIndexMap<String, String> columnNames, ColumnIndexMap<String, Integer> columnIndexes) {
        // The cast assumes AccountViewMapper.accountTable is an AccountTable. Any other type
        // throws ClassCastException here.
        final AccountTable accountTable = (AccountTable) AccountViewMapper.accountTable;
        Collections.addAll(projections, accountTable.columns);
        // The name and index maps are optional: a null map is skipped. Projections are appended in
        // every case.
        if (columnNames != null) {
            columnNames.addAll(accountTable.columnNames);
        }
        if (columnIndexes != null) {
            columnIndexes.addAll(accountTable.columnIndexes);
        }
        // The result is the account table's isComplete flag, not a value computed from what was
        // added here.
        return accountTable.isComplete;
    }
}
