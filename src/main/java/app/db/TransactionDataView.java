/*
 * Describes the transaction_data_view source for the query layer and maps its rows to
 * TransactionData. The constructor builds its columns and keeps the remote_cursor column under two
 * field names. Typed columns convert type, payment_type and direction to enums. Every row is read
 * by TransactionDataViewMapper using the column maps given to createRowMapper, and collectNames
 * fills the selected names and maps from the mapper's rowFactory.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import transaction.overview.TransactionData;
import transaction.overview.TransactionDataViewMapper;

import java.util.ArrayList;
import java.util.Collections;

public final class TransactionDataView extends Table<TransactionData> {
    public static final TransactionDataView instance = new TransactionDataView(null);
    /**
     * Same object as instance, under a second name.
     */
    public static final TransactionDataView TRANSACTION_DATA_VIEW = instance;

    public final Column<String, String, CharSequence, TransactionData, Object> remoteCursorColumn;
    /**
     * Assigned the same column object as remoteCursorColumn.
     */
    public final Column<String, String, CharSequence, TransactionData, Object> REMOTE_CURSOR;

    public TransactionDataView(final String tableAlias) {
        super("transaction_data_view", tableAlias, 17);

        this.remoteCursorColumn = new Column<>(this, "remote_cursor", false, ValueReaders.STRING_ADAPTER, false, null);
        this.REMOTE_CURSOR = remoteCursorColumn;
        new Column<>(this, "account_id", false, ValueReaders.STRING_ADAPTER, false, null);
        new DateColumn<>(this, "transaction_date", ValueReaders.LONG_ADAPTER, false, null);
        new DateColumn<>(this, "transaction_bank_date", ValueReaders.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "transaction_number", false, ValueReaders.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "transaction_part", false, ValueReaders.INTEGER_ADAPTER, false, null);
        new Column<>(this, "amount", false, ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "currency", false, ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "counterparty", false, ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "counterparty_account", false, ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "description", false, ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "reference_number", false, ValueReaders.STRING_ADAPTER, true, null);
        new TransactionTypeColumn<>(this, "type", ValueReaders.STRING_ADAPTER, false, null);
        new PaymentTypeColumn<>(this, "payment_type", ValueReaders.STRING_ADAPTER, false, null);
        new TransactionDirectionColumn<>(this, "direction", ValueReaders.STRING_ADAPTER, false, null);
        new BaseQuery<>(this, "number_of_transactions", false, ValueReaders.INTEGER_ADAPTER, false, null);
        new BaseQuery<>(this, "category_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
    }

    @Override
    public Query.CursorMapper<TransactionData> createRowMapper(final ColumnIndexMap<String, Integer> integerColumns, final ColumnIndexMap<String, String> stringColumns, final boolean cached) {
        // There is no fallback reader here, unlike the other views: the maps go to
        // readTransactionDataView as given, with an empty prefix.
        return new Query.CursorMapper<TransactionData>() {
            @Override
            public TransactionData map(final Cursor cursor) {
                return TransactionDataViewMapper.readTransactionDataView(cursor, integerColumns, stringColumns, "");
            }
        };
    }

    @Override
    public boolean collectNames(final ArrayList<String> names, final ColumnIndexMap<String, String> stringColumns, final ColumnIndexMap<String, Integer> integerColumns) {
        // Requires rowFactory to be a LoginState; any other type throws ClassCastException here.
        final LoginState instance = (LoginState) TransactionDataViewMapper.rowFactory;
        // Names are appended, so entries already in the list keep their place in front.
        Collections.addAll(names, instance.columns);
        // Each map is passed to m() only when it is non-null, so callers can ask for names alone
        // by passing null maps.
        if (stringColumns != null) {
            stringColumns.m(instance.stringColumns);
        }
        if (integerColumns != null) {
            integerColumns.m(instance.integerColumns);
        }
        // The result is the factory's cached flag, not a value computed here.
        return instance.cached;
    }
}
