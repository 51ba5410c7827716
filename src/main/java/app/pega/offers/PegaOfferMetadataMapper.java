/*
 * Maps offer metadata records, a touchpoint with its last successful query id, between statement
 * parameters and cursor rows. bind sets parameters 1 and 2, and both readers build the record from
 * three columns whose first is a nullable id that bind does not set. read uses a shared
 * CursorIndex, while readByColumnNames uses an alias and column-name lookup.
 */
package app.pega.offers;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;
import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class PegaOfferMetadataMapper {
  public static void bind(SqlStatement statement, PegaOfferMetadata data) {
    statement.I0();
    statement.z(1, PegaEnumsKt.touchpointToDbValue(data.getTouchpoint()));
    // Parameter 2 comes back from column startIndex + 2. The touchpoint at parameter 1 goes
    // through touchpointToDbValue and returns through parseTouchpoint.
    statement.z(2, data.getLastSuccessfulQueryId());
  }

  public static PegaOfferMetadata read(Cursor cursor, CursorIndex cursorIndex) {
    int startIndex = cursorIndex.offset;
    // Three columns are consumed and cursorIndex.offset is advanced past them, so a following read
    // starts after this table.
    cursorIndex.offset += 3;
    // Example: with offset 5, the id comes from column 5, the touchpoint from 6 and the query id
    // from 7, and the offset ends at 8.
    return new PegaOfferMetadata(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), PegaEnumsKt.parseTouchpoint(cursor.getString(startIndex + 1)), cursor.getString(startIndex + 2));
  }

  public static PegaOfferMetadata readByColumnNames(Cursor cursor,
      ColumnIndexMap<String, Integer> cursorIndexMap,
      ColumnIndexMap<String, String> tableAliasMap, String tableAlias) {
    String aliasedTableName = tableAliasMap.f(tableAlias);
    if (aliasedTableName == null) {
      // A non-empty alias with no mapping yields null; only the empty alias falls back to
      // "pega_offer_metadata".
      if (tableAlias.length() > 0) return null;
      aliasedTableName = "pega_offer_metadata";
    }
    // Whole table selected: its columns follow one another from the first one.
    Integer localIdIndex = cursorIndexMap.f(aliasedTableName);
    if (localIdIndex != null) {
      int startIndex = localIdIndex;
      return new PegaOfferMetadata(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), PegaEnumsKt.parseTouchpoint(cursor.getString(startIndex + 1)), cursor.getString(startIndex + 2));
    }
    // local_id is optional, whereas touchpoint and last_successful_query_id are required and throw
    // SQLException when absent.
    localIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "local_id");
    Integer touchpointIndex = cursorIndexMap.f(aliasedTableName + '.' + "touchpoint");
    if (touchpointIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_metadata\" required column \"touchpoint\"");
    Integer lastSuccessfulQueryIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "last_successful_query_id");
    if (lastSuccessfulQueryIdIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_metadata\" required column \"last_successful_query_id\"");
    return new PegaOfferMetadata(localIdIndex != null && !cursor.isNull(localIdIndex) ? cursor.getLong(localIdIndex) : null, PegaEnumsKt.parseTouchpoint(cursor.getString(touchpointIndex)), cursor.getString(lastSuccessfulQueryIdIndex));
  }
}
