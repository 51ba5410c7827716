/*
 * Converts DigitizedTokenData to and from the eight digitized_token_data columns (id, card_id,
 * token_unique_reference, wallet_id, name, status, device_name and device_type), using
 * DigitizedTokenConverters for wallet id, status and device type. putValues and the bind methods
 * write an object out. readRow and readJoinedRow rebuild one from a Cursor, either at a shared
 * running offset or by looking columns up by name. card_id, token_unique_reference and wallet_id
 * are written unconditionally, while the other five fields may be null.
 */
package app.cards.token;

import android.database.Cursor;
import android.database.SQLException;

import java.util.Objects;

public final class DigitizedTokenMapper {
  /**
   * Calls b() on values first, then adds one entry per column; a null optional field gets no entry
   * at all rather than a null value.
   */
  public static void putValues(DigitizedTokenData obj,
      oa.ColumnIndexMap<String, Object> values) {
    values.b();
    if(obj.getId() != null) values.l("id", obj.getId());
    values.l("card_id", obj.getCardId());
    values.l("token_unique_reference", obj.getTokenUniqueReference());
    values.l("wallet_id", DigitizedTokenConverters.walletIdToDbValue(obj.getWalletId()));
    if(obj.getName() != null) values.l("name", obj.getName());
    if(obj.getStatus() != null) values.l("status", DigitizedTokenConverters.statusToDbValue(obj.getStatus()));
    if(obj.getDeviceName() != null) values.l("device_name", obj.getDeviceName());
    if(obj.getDeviceType() != null) values.l("device_type", DigitizedTokenConverters.deviceTypeToDbValue(obj.getDeviceType()));
  }

  /**
   * Binds slots 1 to 7 in column order, from card_id to device_type, after calling I0() on stmt;
   * id has no slot. Null optional fields are skipped, so this method does not bind their slots.
   */
  public static void bindInsert(l1.SqlStatement stmt, DigitizedTokenData obj) {
    stmt.I0();
    stmt.z(1, obj.getCardId());
    stmt.z(2, obj.getTokenUniqueReference());
    stmt.z(3, DigitizedTokenConverters.walletIdToDbValue(obj.getWalletId()));
    if(obj.getName() != null) stmt.z(4, obj.getName());
    if(obj.getStatus() != null) stmt.z(5, DigitizedTokenConverters.statusToDbValue(obj.getStatus()));
    if(obj.getDeviceName() != null) stmt.z(6, obj.getDeviceName());
    if(obj.getDeviceType() != null) stmt.z(7, DigitizedTokenConverters.deviceTypeToDbValue(obj.getDeviceType()));
  }

  /**
   * Uses the same seven slots and order as bindInsert, so the two must change together. No key is
   * bound here; bindColumn is the method that binds id or token_unique_reference at a chosen
   * index.
   */
  public static void bindUpdate(l1.SqlStatement stmt, DigitizedTokenData obj) {
    stmt.I0();
    stmt.z(1, obj.getCardId());
    stmt.z(2, obj.getTokenUniqueReference());
    stmt.z(3, DigitizedTokenConverters.walletIdToDbValue(obj.getWalletId()));
    if(obj.getName() != null) stmt.z(4, obj.getName());
    if(obj.getStatus() != null) stmt.z(5, DigitizedTokenConverters.statusToDbValue(obj.getStatus()));
    if(obj.getDeviceName() != null) stmt.z(6, obj.getDeviceName());
    if(obj.getDeviceType() != null) stmt.z(7, DigitizedTokenConverters.deviceTypeToDbValue(obj.getDeviceType()));
  }

  /**
   * Only id and token_unique_reference are handled; any other key falls through the switch and
   * binds nothing.
   */
  public static void bindColumn(l1.SqlStatement stmt, int index, String key,
      DigitizedTokenData obj) {
    switch(key) {
      case "id":
        // A null id throws NullPointerException with the message "id column is null" before S is
        // called.
        stmt.S(index, Objects.requireNonNull(obj.getId(), "id column is null"));
        break;
      case "token_unique_reference":
        stmt.z(index, obj.getTokenUniqueReference());
        break;
    }
  }

  /**
   * id counts as null when unset, token_unique_reference never does, and any other key throws
   * IllegalStateException.
   */
  public static boolean isUniqueColumnNull(String key, DigitizedTokenData obj) {
    switch(key) {
      case "id":
        return obj.getId() == null;
      case "token_unique_reference":
        return false;
    }

    throw new IllegalStateException("Column " + key + " is not unique");
  }

  /**
   * Reads from index.offset and advances it by eight, so a later read through the same index
   * starts after this table. With offset 3, columns 3 to 10 are read and offset becomes 11.
   */
  public static DigitizedTokenData readRow(android.database.Cursor cursor,
      oa.CursorIndex index) {
    DigitizedTokenData obj;
    int i = index.offset;
    // This table spans eight consecutive columns; move the shared offset past them.
    index.offset = i + 8;
    // The three required columns skip the isNull check; the other five turn SQL NULL into Java
    // null before any converter runs.
    obj = new DigitizedTokenData(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)), cursor.getString(i + 1), cursor.getString(i + 2), DigitizedTokenConverters.parseWalletId(cursor.getString(i + 3)), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : DigitizedTokenConverters.parseStatus(cursor.getString(i + 5)), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : DigitizedTokenConverters.parseDeviceType(cursor.getString(i + 7)));
    return obj;
  }

  /**
   * Uses one contiguous block when indexMap holds the bare table name; otherwise it looks up each
   * column as tableName, a dot and the column name.
   */
  public static DigitizedTokenData readJoinedRow(android.database.Cursor cursor,
      oa.ColumnIndexMap<String, Integer> indexMap, oa.ColumnIndexMap<String, String> aliasMap,
      String alias) {
    DigitizedTokenData obj;
    String tableName = aliasMap.f(alias);
    if(tableName == null) {
      // An unknown non-empty alias means this table is not part of the selection.
      if(alias.length() > 0) return null;
      tableName = "digitized_token_data";
    }
    Integer indexFromTable = indexMap.f(tableName);
    // The block is decoded exactly as in readRow, starting at its first index.
    if(indexFromTable != null) {
      int i = indexFromTable;
      obj = new DigitizedTokenData(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)), cursor.getString(i + 1), cursor.getString(i + 2), DigitizedTokenConverters.parseWalletId(cursor.getString(i + 3)), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : DigitizedTokenConverters.parseStatus(cursor.getString(i + 5)), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : DigitizedTokenConverters.parseDeviceType(cursor.getString(i + 7)));
      return obj;
    }
    // A missing optional column becomes null, while a missing required column throws SQLException.
    Integer idIndex = indexMap.f(tableName + ".id");
    Integer cardIdIndex = indexMap.f(tableName + ".card_id");
    if(cardIdIndex == null) {
      throw new SQLException("Selected columns did not contain table \"digitized_token_data\" required column \"card_id\"");
    }
    Integer tokenUniqueReferenceIndex = indexMap.f(tableName + ".token_unique_reference");
    if(tokenUniqueReferenceIndex == null) {
      throw new SQLException("Selected columns did not contain table \"digitized_token_data\" required column \"token_unique_reference\"");
    }
    Integer walletIdIndex = indexMap.f(tableName + ".wallet_id");
    if(walletIdIndex == null) {
      throw new SQLException("Selected columns did not contain table \"digitized_token_data\" required column \"wallet_id\"");
    }
    Integer nameIndex = indexMap.f(tableName + ".name");
    Integer statusIndex = indexMap.f(tableName + ".status");
    Integer deviceNameIndex = indexMap.f(tableName + ".device_name");
    Integer deviceTypeIndex = indexMap.f(tableName + ".device_type");
    obj = new DigitizedTokenData(idIndex == null || cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getString(cardIdIndex), cursor.getString(tokenUniqueReferenceIndex), DigitizedTokenConverters.parseWalletId(cursor.getString(walletIdIndex)), nameIndex == null || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), statusIndex == null || cursor.isNull(statusIndex) ? null : DigitizedTokenConverters.parseStatus(cursor.getString(statusIndex)), deviceNameIndex == null || cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), deviceTypeIndex == null || cursor.isNull(deviceTypeIndex) ? null : DigitizedTokenConverters.parseDeviceType(cursor.getString(deviceTypeIndex)));
    return obj;
  }
}
