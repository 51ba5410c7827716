/*
 * Converts TransferSearchKeyword entities to and from database rows with four columns: local_id,
 * keyword, search_count and last_searched. Writes go into a ColumnIndexMap or into positional
 * slots of a SqlStatement. Reads come from an Android Cursor, either at a running offset or by
 * finding column positions through table-qualified names. Dates pass through ConvertersKt as longs
 * in both directions.
 */
package transfer.search2;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;
import l1.SqlStatement;
import oa.CursorIndex;
import oa.ColumnIndexMap;

import java.util.Objects;

public final class SearchKeywordMapper {
  public static void toContentValues(TransferSearchKeyword entity, ColumnIndexMap<String, Object> dst) {
    dst.b();
    // A null local_id is left out entirely rather than written as null.
    if (entity.getLocalId() != null) {
      dst.l("local_id", entity.getLocalId());
    }
    dst.l("keyword", entity.getKeyword());
    dst.l("search_count", entity.getSearchCount());
    // The date is stored as the long from dateToMillis, which readEntity turns back with
    // millisToDate.
    dst.l("last_searched", ConvertersKt.dateToMillis(entity.getLastSearched()));
  }

  public static void bindInsert(SqlStatement stmt, TransferSearchKeyword entity) {
    stmt.I0();
    // Slots 1 to 3 hold keyword, search_count and last_searched in that order; local_id is not
    // bound, so the statement's placeholders must follow this order.
    stmt.z(1, entity.getKeyword());
    stmt.S(2, entity.getSearchCount());
    stmt.S(3, ConvertersKt.dateToMillis(entity.getLastSearched()));
  }

  public static void bindUpdate(SqlStatement stmt, TransferSearchKeyword entity) {
    stmt.I0();
    // Same slots as bindInsert, and local_id is likewise left unbound.
    stmt.z(1, entity.getKeyword());
    stmt.S(2, entity.getSearchCount());
    stmt.S(3, ConvertersKt.dateToMillis(entity.getLastSearched()));
  }

  // Binds the value of one unique column; other column names bind nothing
  public static void bindColumn(SqlStatement stmt, int index, String column,
      TransferSearchKeyword entity) {
    {
      switch (column) {
        case "local_id":
          // A missing local_id throws NullPointerException with this message instead of binding an
          // absent key.
          Objects.requireNonNull(entity.getLocalId(), "local_id column is null");
          stmt.S(index, entity.getLocalId());
          break;
        case "keyword":
          stmt.z(index, entity.getKeyword());
          break;
      }
    }
  }

  public static Long getLocalId(TransferSearchKeyword entity) {
    return entity.getLocalId();
  }

  /**
   * Only local_id and keyword are accepted, the same two columns bindColumn handles; keyword is
   * always reported as non-null.
   */
  public static boolean isColumnNull(String column, TransferSearchKeyword entity) {
    switch (column) {
      case "keyword":
        return false;
      case "local_id":
        return entity.getLocalId() == null;
      default:
        // Any other name, search_count included, is rejected.
        throw new IllegalStateException("Column " + column + " is not unique");
    }
  }

  // Reads four consecutive columns at the current offset and advances the offset past them
  public static TransferSearchKeyword readEntity(Cursor cursor, CursorIndex cursorIndex) {
    int index = cursorIndex.offset;
    // Example: offset 2 reads columns 2 to 5 and leaves the offset at 6 for whatever is read next.
    cursorIndex.offset = index + 4;
    // Only local_id is null-checked; the other three columns are read directly.
    return new TransferSearchKeyword(
        cursor.isNull(index) ? null : cursor.getLong(index),
        cursor.getString(index + 1),
        cursor.getInt(index + 2),
        ConvertersKt.millisToDate(cursor.getLong(index + 3))
    );
  }

  public static TransferSearchKeyword readWithAliases(Cursor cursor,
      ColumnIndexMap<String, Integer> columnIndexMap,
      ColumnIndexMap<String, String> aliasedTableMap, String prefix) {
    String tableName = aliasedTableMap.f(prefix);
    if (tableName == null) {
      // A non-empty prefix without a table mapping yields no entity
      if (prefix.length() > 0) return null;
      tableName = "transfer_search_keyword";
    }
    Integer index = columnIndexMap.f(tableName);
    // A non-null index for the bare table name marks the first of four consecutive columns, read
    // in readEntity's order.
    if (index != null) {
      return new TransferSearchKeyword(
          !cursor.isNull(index) ? cursor.getLong(index) : null,
          cursor.getString(index + 1),
          cursor.getInt(index + 2),
          ConvertersKt.millisToDate(cursor.getLong(index + 3))
      );
    }
    // Otherwise each column is located by a qualified name; for table t these are t.local_id,
    // t.keyword and so on. A missing local_id index reads as null.
    index = columnIndexMap.f(tableName + ".local_id");
    Integer index_TransferSearchKeyword_localId = index;
    index = columnIndexMap.f(tableName + ".keyword");
    // The other three columns are required, and the first one missing throws SQLException naming
    // it.
    if (index == null) {
      throw new SQLException("Selected columns did not contain table \"transfer_search_keyword\" required column \"keyword\"");
    }
    Integer index_TransferSearchKeyword_keyword = index;
    index = columnIndexMap.f(tableName + ".search_count");
    if (index == null) {
      throw new SQLException("Selected columns did not contain table \"transfer_search_keyword\" required column \"search_count\"");
    }
    Integer index_TransferSearchKeyword_searchCount = index;
    index = columnIndexMap.f(tableName + ".last_searched");
    if (index == null) {
      throw new SQLException("Selected columns did not contain table \"transfer_search_keyword\" required column \"last_searched\"");
    }
    Integer index_TransferSearchKeyword_lastSearched = index;
    return new TransferSearchKeyword(
        index_TransferSearchKeyword_localId == null || cursor.isNull(index_TransferSearchKeyword_localId) ? null : cursor.getLong(index_TransferSearchKeyword_localId),
        cursor.getString(index_TransferSearchKeyword_keyword),
        cursor.getInt(index_TransferSearchKeyword_searchCount),
        ConvertersKt.millisToDate(cursor.getLong(index_TransferSearchKeyword_lastSearched))
    );
  }
}
