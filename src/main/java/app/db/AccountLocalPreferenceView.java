/*
 * Describes the account_local_preference_data table for the query layer and turns its cursor rows
 * into AccountLocalPreferenceData. The constructor builds the table's columns and keeps
 * accountIdColumn and customerIdColumn as fields so callers can reference them in queries.
 * createRowMapper picks one of two row readers depending on the column maps it receives.
 */
package app.db;

import android.database.Cursor;

import app.account3.AccountLocalPreferenceData;
import app.account3.AccountLocalPreferenceDataMapper;
import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class AccountLocalPreferenceView extends Table<AccountLocalPreferenceData> {
    /**
     * Shared instance built with a null alias; any other alias needs a new object from the public
     * constructor.
     */
    public static final AccountLocalPreferenceView instance = new AccountLocalPreferenceView(null);

    public final RemoteCursorColumn<String, String, CharSequence, AccountLocalPreferenceData, Object> accountIdColumn;
    public final Column<String, String, CharSequence, AccountLocalPreferenceData, Object> customerIdColumn;

    public AccountLocalPreferenceView(String tableAlias) {
        super("account_local_preference_data", tableAlias, 4);

        // Columns built without assignment are not stored in fields, so only the two assigned
        // below can be reached from this object.
        new IdColumn<>(this, "local_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
        this.accountIdColumn = new RemoteCursorColumn<>(this, "account_id", false, ValueReaders.STRING_ADAPTER, false, null);
        this.customerIdColumn = new Column<>(this, "customer_id", false, ValueReaders.STRING_ADAPTER, false, null);
        new BooleanField<>(this, "is_balance_hidden", ValueReaders.INTEGER_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<AccountLocalPreferenceData> createRowMapper(ColumnIndexMap<String, Integer> integerColumns, ColumnIndexMap<String, String> stringColumns, boolean cached) {
        // With a non-null integerColumns whose j() returns false, both maps go to mapRowWithPrefix
        // with an empty prefix; a null map, or one whose j() returns true, falls back to mapRow.
        if (integerColumns != null && !integerColumns.j()) {
            return new Query.CursorMapper<AccountLocalPreferenceData>() {
                @Override
                public AccountLocalPreferenceData map(Cursor cursor) {
                    return AccountLocalPreferenceDataMapper.mapRowWithPrefix(cursor, integerColumns,
                            stringColumns, "");
                }
            };
        } else {
            return new Query.CursorMapper<AccountLocalPreferenceData>() {
                @Override
                public AccountLocalPreferenceData map(Cursor cursor) {
                    // A new CursorIndex is created for every row mapped.
                    return AccountLocalPreferenceDataMapper.mapRow(cursor, new CursorIndex());
                }
            };
        }
    }
}
