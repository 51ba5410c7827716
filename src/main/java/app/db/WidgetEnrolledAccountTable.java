/*
 * Describes the widget enrolled account table, with a local id column and an account id column,
 * and maps its rows to EnrolledAccountData.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.widget3.EnrolledAccountData;
import app.widget3.WidgetAccountMapper;

public final class WidgetEnrolledAccountTable extends Table<EnrolledAccountData> {
    public static final WidgetEnrolledAccountTable INSTANCE = new WidgetEnrolledAccountTable(null);

    public WidgetEnrolledAccountTable(String alias) {
        // The count 2 matches the two columns built below, neither of which is kept in a field.
        super("widget_enrolled_account_data", alias, 2);
        new IdColumn<>(this, "local_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
        new Column<>(this, "account_id", false, ValueReaders.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<EnrolledAccountData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean hintDistinct) {
        // A non-empty index map selects alias-aware reading; a null or empty one uses positional
        // reading with a fresh CursorIndex per row.
        return indexes != null && !indexes.isEmpty() ? new Query.CursorMapper<EnrolledAccountData>() {
            @Override
            public EnrolledAccountData map(Cursor cursor) {
                return WidgetAccountMapper.readEnrolledAccount(cursor, indexes, aliases, "");
            }
        } : new Query.CursorMapper<EnrolledAccountData>() {

            @Override
            public EnrolledAccountData map(Cursor cursor) {
                return WidgetAccountMapper.readAccountRow(cursor, new CursorIndex());
            }
        };
    }
}
