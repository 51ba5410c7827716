/*
 * Moves LoginInfo values between the three login_info columns (local_id, login_method, extra) and
 * database objects. It writes them into a key-value map or a bound statement and reads them back
 * from a Cursor. login_method is always written through LoginMethodMapperKt.toCode and read
 * through toLoginMethod, so those two must stay inverses of each other.
 */
package app.login;

public final class LoginInfoMapper {

  public static void toContentValues(LoginInfo loginInfo, oa.ColumnIndexMap<String, java.lang.Object> contentValues) {
    contentValues.b();
    // A null local_id produces no local_id entry at all, whereas login_method and extra are always
    // put.
    if (loginInfo.getLocalId() != null) {
      contentValues.l("local_id", loginInfo.getLocalId());
    }
    contentValues.l("login_method", LoginMethodMapperKt.toCode(loginInfo.getLoginMethod()));
    contentValues.l("extra", loginInfo.getExtra());
  }

  public static void bindInsertStatement(l1.SqlStatement stmt, LoginInfo loginInfo) {
    // Index 1 takes login_method and index 2 takes extra. local_id is bound in neither this method
    // nor the update binder below.
    stmt.I0();
    stmt.z(1, LoginMethodMapperKt.toCode(loginInfo.getLoginMethod()));
    stmt.z(2, loginInfo.getExtra());
  }

  public static void bindUpdateStatement(l1.SqlStatement stmt, LoginInfo loginInfo) {
    stmt.I0();
    stmt.z(1, LoginMethodMapperKt.toCode(loginInfo.getLoginMethod()));
    stmt.z(2, loginInfo.getExtra());
  }

  public static void bindColumn(l1.SqlStatement statement, int index, String column,
      LoginInfo entity) {
    // Only local_id and login_method are handled; any other name, including extra, binds nothing.
    // A null local_id throws NullPointerException with the message given.
    switch (column) {
      case "local_id":
      	java.util.Objects.requireNonNull(entity.getLocalId(), "local_id column is null");
        statement.S(index, entity.getLocalId());
        break;
      case "login_method":
        statement.z(index, LoginMethodMapperKt.toCode(entity.getLoginMethod()));
        break;
    }
  }

  public static Long getLocalId(LoginInfo loginInfo) {
    return loginInfo.getLocalId();
  }

  public static boolean isUniqueColumnNull(String column, LoginInfo loginInfo) {
    switch (column) {
      case "local_id": return loginInfo.getLocalId() == null;
      case "login_method": return false;
      default: throw new IllegalStateException("Column " + column + " is not unique");
    }
  }

  public static LoginInfo readFromCursor(android.database.Cursor cursor,
      oa.CursorIndex columnIndexHolder) {
    // Reads three adjacent columns starting at the holder's offset and advances the offset by
    // three for the next reader. For example, offset 4 reads local_id at 4, login_method at 5 and
    // extra at 6, and leaves the offset at 7.
    int columnIndexOffset = columnIndexHolder.offset;
    columnIndexHolder.offset = columnIndexOffset + 3;
    return new LoginInfo(cursor.isNull(columnIndexOffset) ? null : cursor.getLong(columnIndexOffset), LoginMethodMapperKt.toLoginMethod(cursor.getString(columnIndexOffset + 1)), cursor.getString(columnIndexOffset + 2));
  }

  public static LoginInfo readWithTableAlias(android.database.Cursor cursor,
      oa.ColumnIndexMap<String, java.lang.Integer> columnIndexes,
      oa.ColumnIndexMap<String, String> tableNameToAliasMap, String tableAlias) {
    String table = tableNameToAliasMap.f(tableAlias);
    // A non-empty alias with no mapping returns null. An empty alias falls back to the table name
    // login_info.
    if (table == null) {
      if (tableAlias.length() > 0) {
        return null;
      }
      table = "login_info";
    }
    Integer columnIndexOffset = columnIndexes.f(table);
    // An entry for the table itself marks the first of three consecutive columns. Otherwise each
    // column is looked up by its table-qualified name: a missing local_id reads as null, while a
    // missing login_method or extra throws SQLException.
    if (columnIndexOffset != null) {
      int columnIndex = columnIndexOffset;
      return new LoginInfo(cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex), LoginMethodMapperKt.toLoginMethod(cursor.getString(columnIndex + 1)), cursor.getString(columnIndex + 2));
    } else {
      Integer localIdIndex = columnIndexes.f(table + ".local_id");
      Integer loginMethodIndex = columnIndexes.f(table + ".login_method");
      if (loginMethodIndex != null) {
        Integer extraIndex = columnIndexes.f(table + ".extra");
        if (extraIndex != null) {
          return new LoginInfo(localIdIndex != null && !cursor.isNull(localIdIndex) ? cursor.getLong(localIdIndex) : null, LoginMethodMapperKt.toLoginMethod(cursor.getString(loginMethodIndex)), cursor.getString(extraIndex));
        } else {

          throw new android.database.SQLException("Selected columns did not contain table \"login_info\" required column \"extra\"");
        }
      } else {

        throw new android.database.SQLException("Selected columns did not contain table \"login_info\" required column \"login_method\"");
      }
    }
  }
}
