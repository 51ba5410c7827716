/*
 * Moves CombinedTransactionQueryMetadata between SQLite statements and cursors. bind sets
 * parameters 1 to 4 (account id, start cursor, end cursor, has-next-page flag) and leaves the
 * local id out. read and readAliased build an object from five columns with the local id first.
 * read takes its columns from a CursorIndex shared with other mappers and advances it. readAliased
 * works from the idxMap and aliasMap arguments and a table name, and may return null.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

import app.convert.a_2;

public final class TransactionQueryMetadataMapper {
  public static void bind(SqlStatement sqlStatement,
      CombinedTransactionQueryMetadata combinedTransactionQueryMetadata) {
    // This layout differs from CustomerTransactionsMetadataMapper: account id comes first and the
    // flag, passed through a_2.b, comes last at position 4. Statements must be written for this
    // order.
    sqlStatement.I0();
    sqlStatement.z(1, combinedTransactionQueryMetadata.getAccountId());
    sqlStatement.z(2, combinedTransactionQueryMetadata.getStartCursor());
    sqlStatement.z(3, combinedTransactionQueryMetadata.getEndCursor());
    sqlStatement.S(4, a_2.b(combinedTransactionQueryMetadata.getHasNextPage()));
  }

  public static CombinedTransactionQueryMetadata read(Cursor crs, CursorIndex idx) {
    CombinedTransactionQueryMetadata val;
    int offs = idx.offset;
    // Skip past these five columns: with idx.offset at 0, this reads columns 0 to 4 and leaves 5 for
    // the next reader.
    idx.offset += 5;
    // Offsets mirror bind positions, from account id at offs + 1 to the flag at offs + 4, which is
    // read as an int and passed through a_2.a. Only offs + 0 is null-checked.
    val = new CombinedTransactionQueryMetadata(crs.isNull(offs + 0) ? null : crs.getLong(
        offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), crs.getString(offs + 3), a_2
        .a(crs.getInt(offs + 4)));
    return val;
  }

  public static CombinedTransactionQueryMetadata readAliased(Cursor crs,
      ColumnIndexMap<String, Integer> idxMap, ColumnIndexMap<String, String> aliasMap,
      String table) {
    CombinedTransactionQueryMetadata val;
    String tbl = aliasMap.f(table);
    // When aliasMap.f returns null for a non-empty name, null is returned before the cursor is
    // read. An empty name uses the table's own name.
    if (tbl == null) {
      if ((table.length() > 0)) {
        return null;
      } else {
        tbl = "combined_transaction_query_metadata";
      }
    }
    // Whole table selected: its columns follow the table's index in order
    Integer tmpTbl = idxMap.f(tbl);
    if (tmpTbl != null) {
      int offs = tmpTbl.intValue();
      val = new CombinedTransactionQueryMetadata(crs.isNull(offs + 0) ? null : crs.getLong(
          offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), crs.getString(offs + 3), a_2
          .a(crs.getInt(offs + 4)));
      return val;
    }
    // Otherwise each column is looked up by its qualified name
    Integer localIdIdx = idxMap.f(tbl + ".local_id");
    Integer accountIdIdx = idxMap.f(tbl + ".account_id");
    if (accountIdIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_query_metadata\" required column \"account_id\"");
    }
    Integer startCursorIdx = idxMap.f(tbl + ".start_cursor");
    if (startCursorIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_query_metadata\" required column \"start_cursor\"");
    }
    Integer endCursorIdx = idxMap.f(tbl + ".end_cursor");
    if (endCursorIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_query_metadata\" required column \"end_cursor\"");
    }
    Integer hasNextPageIdx = idxMap.f(tbl + ".has_next_page");
    if (hasNextPageIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_query_metadata\" required column \"has_next_page\"");
    }
    val = new CombinedTransactionQueryMetadata(
        localIdIdx != null && !crs.isNull(localIdIdx.intValue()) ? crs.getLong(localIdIdx.intValue()) : null,
        crs.getString(accountIdIdx.intValue()), crs.getString(startCursorIdx.intValue()),
        crs.getString(endCursorIdx.intValue()), a_2.a(crs.getInt(hasNextPageIdx.intValue())));
    return val;
  }
}
