/*
 * Describes the user_property_data table with its local_id, name and enabled columns, plus a
 * shared INSTANCE without an alias built once when the class loads. createRowMapper picks how
 * cursor rows become UserPropertyData: by position when no column index map is given, otherwise by
 * looking columns up in the supplied maps.
 */
package app.db;

import android.database.Cursor;

import app.storage.di.UserPropertyData;
import app.storage.di.UserPropertyDataBinder;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class UserPropertyTable extends Table<UserPropertyData> {

  public static final UserPropertyTable INSTANCE;
  public final RemoteCursorColumn<String, String, CharSequence, UserPropertyData, Object> nameColumn;
  public final BooleanField<UserPropertyData, Object> enabledColumn;

  public UserPropertyTable(String alias) {
    // The 3 equals the number of columns created below.
    super("user_property_data", alias, 3);
    // the id column is created but not kept in a field
    new IdColumn<>(this, "local_id", false, ValueParsers.LONG_TEXT_ADAPTER, true, null);
    nameColumn = new RemoteCursorColumn<String, String, CharSequence, UserPropertyData, Object>(this, "name", false, ValueParsers.STRING_ADAPTER, false, null);
    enabledColumn = new BooleanField<UserPropertyData, Object>(this, "enabled", ValueParsers.INTEGER_ADAPTER, false, null);
  }

  @Override
  public Mappers.CursorMapper<UserPropertyData> createRowMapper(final ColumnIndexMap<String, Integer> columnsIndexMap, final ColumnIndexMap<String, String> columnsJavaToSqlMap, boolean needCursorHandles) {
    // A null or empty map means rows are read in column order, with a fresh CursorIndex for each
    // row.
    if (columnsIndexMap == null || columnsIndexMap.isEmpty()) {
      return new Mappers.CursorMapper<UserPropertyData>() {
        @Override
        public UserPropertyData map(Cursor rawCursor) {
          return UserPropertyDataBinder.readRow(rawCursor, new CursorIndex());
        }
      };
    }
    return new Mappers.CursorMapper<UserPropertyData>() {
      @Override
      public UserPropertyData map(Cursor rawCursor) {
        // Columns are found by name through the two maps, with an empty prefix.
        return UserPropertyDataBinder.readPrefixedRow(rawCursor, columnsIndexMap, columnsJavaToSqlMap, "");
      }
    };
  }

  static {
    INSTANCE = new UserPropertyTable(null);
  }
}
