/*
 * Moves CombinedCustomerTransactionsQueryMetadata rows between SQLite statements and cursors. bind
 * sets statement parameters 1 to 4 from the object (start cursor, end cursor, has-next-page flag,
 * customer id) and leaves the local id out. read and readAliased build an object from five cursor
 * columns with the local id first. read relies on a CursorIndex shared with other readers and
 * advances it, so several mappers can read one joined row in turn. readAliased works from the
 * idxMap and aliasMap arguments and a table name instead.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

import app.convert.a_2;

public final class CustomerTransactionsMetadataMapper {
  public static void bind(SqlStatement sqlStatement,
      CombinedCustomerTransactionsQueryMetadata combinedCustomerTransactionsQueryMetadata) {
    // I0 comes before any parameter is set. Positions are 1-based, so the statement's placeholders
    // must list start_cursor, end_cursor, has_next_page and customer_id in that order. The flag
    // alone goes through a_2.b and S.
    sqlStatement.I0();
    sqlStatement.z(1, combinedCustomerTransactionsQueryMetadata.getStartCursor());
    sqlStatement.z(2, combinedCustomerTransactionsQueryMetadata.getEndCursor());
    sqlStatement.S(3, a_2
        .b(combinedCustomerTransactionsQueryMetadata.getHasNextPage()));
    sqlStatement.z(4, combinedCustomerTransactionsQueryMetadata.getCustomerId());
  }

  public static CombinedCustomerTransactionsQueryMetadata read(Cursor crs, CursorIndex idx) {
    CombinedCustomerTransactionsQueryMetadata val;
    int offs = idx.offset;
    // Advance the shared index past these five columns so the next reader starts after them. With
    // idx.offset at 2, this reads columns 2 to 6 and leaves 7.
    idx.offset += 5;
    // Offset 0 is the nullable local id, checked with isNull. The flag at offs + 3 is read as an
    // int and passed through a_2.a. The other columns are read without a null check.
    val = new CombinedCustomerTransactionsQueryMetadata(crs.isNull(offs + 0) ? null : crs.getLong(
        offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), a_2
        .a(crs.getInt(offs + 3)), crs.getString(offs + 4));
    return val;
  }

  public static CombinedCustomerTransactionsQueryMetadata readAliased(Cursor crs,
      ColumnIndexMap<String, Integer> idxMap, ColumnIndexMap<String, String> aliasMap,
      String table) {
    CombinedCustomerTransactionsQueryMetadata val;
    String tbl = aliasMap.f(table);
    // When aliasMap.f(table) returns null and the table name is non-empty, null is returned and
    // the cursor is never read. Only an empty name falls back to the table's own name.
    if (tbl == null) {
      if ((table.length() > 0)) {
        return null;
      } else {
        tbl = "combined_customer_transactions_query_metadata";
      }
    }
    // Whole table selected: its columns follow the table's index in order
    Integer tmpTbl = idxMap.f(tbl);
    if (tmpTbl != null) {
      int offs = tmpTbl.intValue();
      val = new CombinedCustomerTransactionsQueryMetadata(crs.isNull(offs + 0) ? null : crs.getLong(
          offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), a_2
          .a(crs.getInt(offs + 3)), crs.getString(offs + 4));
      return val;
    }
    // Otherwise each column is looked up by its qualified name
    Integer localIdIdx = idxMap.f(tbl + ".local_id");
    Integer startCursorIdx = idxMap.f(tbl + ".start_cursor");
    if (startCursorIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_customer_transactions_query_metadata\" required column \"start_cursor\"");
    }
    Integer endCursorIdx = idxMap.f(tbl + ".end_cursor");
    if (endCursorIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_customer_transactions_query_metadata\" required column \"end_cursor\"");
    }
    Integer hasNextPageIdx = idxMap.f(tbl + ".has_next_page");
    if (hasNextPageIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_customer_transactions_query_metadata\" required column \"has_next_page\"");
    }
    Integer customerIdIdx = idxMap.f(tbl + ".customer_id");
    if (customerIdIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_customer_transactions_query_metadata\" required column \"customer_id\"");
    }
    val = new CombinedCustomerTransactionsQueryMetadata(
        localIdIdx != null && !crs.isNull(localIdIdx.intValue()) ? crs.getLong(localIdIdx.intValue()) : null,
        crs.getString(startCursorIdx.intValue()), crs.getString(endCursorIdx.intValue()),
        a_2.a(crs.getInt(hasNextPageIdx.intValue())), crs.getString(customerIdIdx.intValue()));
    return val;
  }
}
