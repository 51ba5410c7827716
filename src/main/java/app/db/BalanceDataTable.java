/*
 * Describes the balance_data table for the query layer. The constructor builds eight column
 * objects against this table and keeps five of them in public fields. createRowMapper returns the
 * reader that turns cursor rows into BalanceData. INSTANCE is the unaliased table, built once at
 * class load. BALANCE_DATA and the upper-case column fields point to the same objects as INSTANCE
 * and the camel-case fields, so both naming styles address one set of columns.
 */
package app.db;

import android.database.Cursor;

import app.account3.BalanceData;
import app.account3.BalanceMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class BalanceDataTable extends Table<BalanceData> {
    public static final BalanceDataTable INSTANCE = new BalanceDataTable(null);

    public final Column<String, String, CharSequence, BalanceData, Object> accountIdColumn;
    public final Column<String, String, CharSequence, BalanceData, Object> currencyColumn;
    public final Column<String, String, CharSequence, BalanceData, Object> customerIdColumn;
    public final DecimalColumn<BalanceData, Object> availableFundsColumn;
    public final DecimalColumn<BalanceData, Object> reservedColumn;

    /** The names sqlitemagic generates for the table and its columns. */
    public static final BalanceDataTable BALANCE_DATA = INSTANCE;
    public final Column<String, String, CharSequence, BalanceData, Object> ACCOUNT_ID;
    public final Column<String, String, CharSequence, BalanceData, Object> CURRENCY;
    public final Column<String, String, CharSequence, BalanceData, Object> CUSTOMER_ID;
    public final DecimalColumn<BalanceData, Object> AVAILABLE_FUNDS;
    public final DecimalColumn<BalanceData, Object> RESERVED;

    public BalanceDataTable(String tableAlias) {
        // The 8 matches the eight columns constructed below, local_id through reserved.
        super("balance_data", tableAlias, 8);

        // local_id, credit and deposit are built against this table but kept in no field, so
        // callers cannot name them through this class.
        new IdColumn(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        this.accountIdColumn = new Column(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        this.customerIdColumn = new Column(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        this.currencyColumn = new Column(this, "currency", false, ColumnTypes.STRING_ADAPTER, false, null);
        this.availableFundsColumn = new DecimalColumn(this, "available_funds", ColumnTypes.STRING_ADAPTER, false, null);
        new DecimalColumn(this, "credit", ColumnTypes.STRING_ADAPTER, false, null);
        new DecimalColumn(this, "deposit", ColumnTypes.STRING_ADAPTER, false, null);
        this.reservedColumn = new DecimalColumn(this, "reserved", ColumnTypes.STRING_ADAPTER, false, null);
        // The upper-case fields get the same instances, not copies, so a query written with
        // ACCOUNT_ID and one written with accountIdColumn use one column object.
        this.ACCOUNT_ID = accountIdColumn;
        this.CURRENCY = currencyColumn;
        this.CUSTOMER_ID = customerIdColumn;
        this.AVAILABLE_FUNDS = availableFundsColumn;
        this.RESERVED = reservedColumn;
    }

    @Override
    public Query.CursorMapper<BalanceData> createRowMapper(ColumnIndexMap<String, Integer> indexMap, ColumnIndexMap<String, String> aliasMap, boolean isNamedQuery) {
        if (indexMap == null || indexMap.isEmpty()) {
            return new Query.CursorMapper<BalanceData>() {
                @Override
                public BalanceData map(Cursor c) {
                    return BalanceMapper.readBalance(c, new CursorIndex());
                }
            };
        } else {
            return new Query.CursorMapper<BalanceData>() {
                @Override
                public BalanceData map(Cursor c) {
                    return BalanceMapper.readBalanceWithPrefix(c, indexMap, aliasMap, "");
                }
            };
        }
    }
}
