/*
 * Maps UserPropertyData objects to and from SQLite rows with three columns, local_id, name and
 * enabled, where enabled is stored as an integer through BooleanIntegerConverter. The bind methods
 * copy an object into a key-value map or into numbered statement parameters. The read methods
 * rebuild an object from a Cursor, either from three consecutive columns or from columns looked up
 * by table-qualified name. Only local_id may be null, and the insert and update binders leave it
 * out.
 */
package app.storage.di;

import android.database.Cursor;
import android.database.SQLException;

import java.util.Objects;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

import app.convert.BooleanIntegerConverter;

public final class UserPropertyDataBinder {

    /**
     * Clears the map first so keys from a previous object don't remain. local_id is added only
     * when set, so an object without an id yields just name and enabled.
     */
    public static void bindContentValues(ColumnIndexMap<String, Object> contentValues, UserPropertyData obj) {
        contentValues.clear();
        if (obj.getLocalId() != null) {
            contentValues.put("local_id", obj.getLocalId());
        }
        contentValues.put("name", obj.getName());
        contentValues.put("enabled", BooleanIntegerConverter.booleanToInteger(obj.isEnabled()));
    }

    public static void bindInsertStatement(SqlStatement statement, UserPropertyData obj) {
        statement.clearBindings();
        // Parameter 1 is name and parameter 2 is the converted enabled flag. local_id is not bound
        // here.
        statement.bindString(1, obj.getName());
        statement.bindLong(2, BooleanIntegerConverter.booleanToInteger(obj.isEnabled()).intValue());
    }

    public static void bindUpdateStatement(SqlStatement statement, UserPropertyData obj) {
        statement.clearBindings();
        statement.bindString(1, obj.getName());
        statement.bindLong(2, BooleanIntegerConverter.booleanToInteger(obj.isEnabled()).intValue());
    }

    public static void bindColumn(SqlStatement statement, int i, String str, UserPropertyData obj) {
        // Only name and local_id are handled, and any other column name binds nothing. A null
        // local_id raises NullPointerException with the given message instead of being bound.
        switch (str) {
            case "name":
                statement.bindString(i, obj.getName());
                break;
            case "local_id":
                Objects.requireNonNull(obj.getLocalId(), "local_id column is null");
                statement.bindLong(i, obj.getLocalId());
                break;
        }
    }

    public static Long getLocalId(UserPropertyData obj) {
        return obj.getLocalId();
    }

    public static boolean isUniqueColumnNull(String str, UserPropertyData obj) {
        // Reports name as never null and local_id as null when unset. Any other column is treated
        // as not unique and throws IllegalStateException.
        switch (str) {
            case "name":
                return false;
            case "local_id":
                return obj.getLocalId() == null;
            default:
                throw new IllegalStateException("Column " + str + " is not unique");
        }
    }

    // Reads three consecutive columns starting at the current index and advances the index past them.
    public static UserPropertyData readRow(Cursor cursor, CursorIndex cursorIndex) {
        // Example: with offset 5, this reads local_id from column 5, name from 6 and enabled from
        // 7, and leaves the offset at 8 for the next reader.
        int i = cursorIndex.offset;
        cursorIndex.offset = i + 3;
        return new UserPropertyData(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)), cursor.getString(i + 1), BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(i + 2))).booleanValue());
    }

    public static UserPropertyData readPrefixedRow(Cursor cursor, ColumnIndexMap<String, Integer> map, ColumnIndexMap<String, String> map2, String str) {
        String tableName = map2.get(str);
        if (tableName == null) {
            // Falls back to the table name only when no prefix is given.
            if (str.length() > 0) {
                return null;
            }
            tableName = "user_property_data";
        }
        // If the table name itself maps to an index, the three columns are read consecutively from
        // there, as in readRow, but no offset is moved.
        Integer num = map.get(tableName);
        if (num != null) {
            int intValue = num.intValue();
            return new UserPropertyData(cursor.isNull(intValue) ? null : Long.valueOf(cursor.getLong(intValue)), cursor.getString(intValue + 1), BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(intValue + 2))).booleanValue());
        }
        // Otherwise columns are found by qualified name, such as user_property_data.name. local_id
        // is optional and becomes null when absent or NULL. name and enabled are required, name is
        // checked first, and a missing one raises SQLException.
        Integer num2 = map.get(tableName + ".local_id");
        Integer num3 = map.get(tableName + ".name");
        if (num3 != null) {
            Integer num4 = map.get(tableName + ".enabled");
            if (num4 != null) {
                int intValue2 = num4.intValue();
                Long l = null;
                if (num2 != null && !cursor.isNull(num2.intValue())) {
                    l = Long.valueOf(cursor.getLong(num2.intValue()));
                }
                return new UserPropertyData(l, cursor.getString(num3.intValue()), BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(intValue2))).booleanValue());
            }
            throw new SQLException("Selected columns did not contain table \"user_property_data\" required column \"enabled\"");
        }
        throw new SQLException("Selected columns did not contain table \"user_property_data\" required column \"name\"");
    }
}
