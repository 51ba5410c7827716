/*
 * Maps WalletLogData rows to and from SQL. bind writes payload, signature and created into a
 * prepared statement, while read and readJoined build entities from a cursor. read consumes four
 * consecutive columns at a shared CursorIndex offset and advances that offset, so several mappers
 * can read one row in turn. readJoined instead finds columns through alias and index maps, for
 * joined queries.
 */
package app.wallet3;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class WalletLogDataMapper {
  public static void bind(final SqlStatement statement, final WalletLogData entity) {
    int index__ = 0;
    // Clearing first keeps a value from a previous bind from lingering in a parameter that this
    // row skips.
    statement.clearBindings();
    statement.bindString(++index__, entity.getPayload());
    // a null signature leaves parameter 2 unbound
    ++index__;
    if (entity.getSignature() != null) {
      statement.bindString(index__, entity.getSignature());
    }
    statement.bindLong(++index__, entity.getCreated());
  }

  /**
   * Reads four consecutive columns starting at indices.offset. For example, position 2 reads
   * columns 2 to 5 and leaves position at 6.
   */
  public static WalletLogData read(final Cursor cursor, final CursorIndex indices) {
    int index__ = indices.offset;
    // move the shared position past the four wallet_log_data columns
    indices.offset = index__ + 4;
    // The column order is local_id, payload, signature, created; only local_id and signature may
    // come back null.
    WalletLogData entity__ = new WalletLogData(
        (cursor.isNull(index__) ? null : Long.valueOf(cursor.getLong(index__))),
        cursor.getString(++index__),
        (cursor.isNull(++index__) ? null : cursor.getString(index__)),
        cursor.getLong(++index__));
    return entity__;
  }

  public static WalletLogData readJoined(final Cursor cursor, final ColumnIndexMap<String, Integer> indices,
      final ColumnIndexMap<String, String> aliases, final String tablePrefix) {
    int index__;
    // An unknown non-empty prefix means this table is not in the join, so the method returns null.
    // An empty prefix falls back to the table name itself.
    String prefix__ = aliases.lookup(tablePrefix);
    if (prefix__ == null) {
      if (tablePrefix.length() > 0) {
        return null;
      } else {
        prefix__ = "wallet_log_data";
      }
    }
    Integer index = indices.lookup(prefix__);
    WalletLogData entity__;
    // When the whole table is indexed, its four columns are read consecutively from that position,
    // just as read does.
    if (index != null) {
      index__ = index;
      entity__ = new WalletLogData(
          (cursor.isNull(index__) ? null : Long.valueOf(cursor.getLong(index__))),
          cursor.getString(++index__),
          (cursor.isNull(++index__) ? null : cursor.getString(index__)),
          cursor.getLong(++index__));
      return entity__;
    }
    // Otherwise each column is located by qualified name. payload and created are required and
    // raise SQLException when absent, while a missing local_id or signature simply yields null.
    Integer localIdIndex = indices.lookup(prefix__ + ".local_id");
    Integer payloadIndex = indices.lookup(prefix__ + ".payload");
    if (payloadIndex == null) {
      throw new SQLException("Selected columns did not contain table \"wallet_log_data\" required column \"payload\"");
    }
    Integer signatureIndex = indices.lookup(prefix__ + ".signature");
    Integer createdIndex = indices.lookup(prefix__ + ".created");
    if (createdIndex == null) {
      throw new SQLException("Selected columns did not contain table \"wallet_log_data\" required column \"created\"");
    }
    entity__ = new WalletLogData(
        (localIdIndex == null || cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex))),
        cursor.getString(payloadIndex),
        (signatureIndex == null || cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex)),
        cursor.getLong(createdIndex));
    return entity__;
  }
}
