/*
 * Converts between overview_search_keyword rows and OverviewSearchKeyword. It covers content-value
 * maps, insert and update parameters, binding of one key column, key null checks, and cursor reads
 * by offset or by column name. last_searched passes through ConvertersKt millisecond conversions
 * in both directions. local_id and keyword are the only names bindColumn and isNullKeyColumn
 * accept.
 */
package app.search;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class SearchKeywordMapper {
  public static void toContentValues(final OverviewSearchKeyword entity, final ColumnIndexMap<String,
      Object> values) {
    // Clearing removes entries left in the map by an earlier entity.
    values.clear();
    Long localId = entity.getLocalId();
    // local_id is put only when set, so an entity without an id leaves that key out of the map
    // entirely.
    if (localId != null) {
      values.put("local_id", localId);
    }
    String keyword = entity.getKeyword();
    values.put("keyword", keyword);
    int searchCount = entity.getSearchCount();
    values.put("search_count", searchCount);
    {
      Long millis = ConvertersKt.dateToMillis(entity.getLastSearched());
      values.put("last_searched", millis);
    }
  }

  /**
   * Parameter order: 1 keyword, 2 search count, 3 last searched as milliseconds. The local id is
   * not bound.
   */
  public static void bindInsert(final SqlStatement statement, final OverviewSearchKeyword entity) {
    statement.clearBindings();
    String keyword = entity.getKeyword();
    statement.bindString(1, keyword);
    int searchCount = entity.getSearchCount();
    statement.bindLong(2, searchCount);
    {
      Long millis = ConvertersKt.dateToMillis(entity.getLastSearched());
      statement.bindLong(3, millis);
    }
  }

  /**
   * Binds the same three values at the same positions as bindInsert.
   */
  public static void bindUpdate(final SqlStatement statement, final OverviewSearchKeyword entity) {
    statement.clearBindings();
    String keyword = entity.getKeyword();
    statement.bindString(1, keyword);
    int searchCount = entity.getSearchCount();
    statement.bindLong(2, searchCount);
    {
      Long millis = ConvertersKt.dateToMillis(entity.getLastSearched());
      statement.bindLong(3, millis);
    }
  }

  /**
   * Binds one named key column at the caller's index. A null local_id throws a
   * NullPointerException instead of binding NULL, and any other column name binds nothing.
   */
  public static void bindColumn(final SqlStatement statement, final int index,
      final String columnName, final OverviewSearchKeyword entity) {
    switch (columnName) {
      case "keyword":  {
        String keyword = entity.getKeyword();
        statement.bindString(index, keyword);
        break;}
      case "local_id":  {
        Long localId = entity.getLocalId();
        if (localId == null) {
          throw new NullPointerException("local_id column is null");
        } else {
          statement.bindLong(index, localId);
        }
        break;}
    }
  }

  public static Long getId(final OverviewSearchKeyword entity) {
    return entity.getLocalId();
  }

  /**
   * keyword always reports false, and local_id reports true until an id is assigned. Any other
   * name throws IllegalStateException.
   */
  public static boolean isNullKeyColumn(final String columnName,
      final OverviewSearchKeyword entity) {
    switch (columnName) {
      case "keyword":  {
        return false;
      }
      case "local_id":  {
        return entity.getLocalId() == null;
      }
    }
    throw new IllegalStateException("Column " + columnName + " is not unique");
  }

  /**
   * Column layout from the offset: local id, keyword, search count, last searched. Example: offset
   * 4 reads columns 4 to 7 and leaves the offset at 8.
   */
  public static OverviewSearchKeyword readEntity(final Cursor cursor,
      final CursorIndex columnOffset) {
    Long localId;
    int index = columnOffset.offset;
    // Advance the shared offset past this table's four columns
    columnOffset.offset = index + 4;
    if (cursor.isNull(index)) {
      localId = null;
    } else {
      localId = Long.valueOf(cursor.getLong(index));
    }
    String keyword = cursor.getString(index + 1);
    // The search count is read as an int, matching the int the entity holds.
    int searchCount = cursor.getInt(index + 2);
    return new OverviewSearchKeyword(localId, keyword, searchCount,
        ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 3))));
  }

  /**
   * Prefix rules: an alias from aliasOverrides, null for an unknown non-empty prefix, and the
   * table name for an empty prefix. Then the whole-table index is tried before a per-column
   * lookup.
   */
  public static OverviewSearchKeyword readEntityAliased(final Cursor cursor,
      final ColumnIndexMap<String, Integer> columnIndices,
      final ColumnIndexMap<String, String> aliasOverrides, final String prefix) {
    {
      String prefix2 = aliasOverrides.get(prefix);
      if (prefix2 == null) {
        if (prefix.length() > 0) {
          return null;
        } else {
          prefix2 = "overview_search_keyword";
        }
      }
      {
        // Whole table selected: its columns follow in order from this index
        Integer begin = columnIndices.get(prefix2);
        // The whole-table block uses the same four-column layout as readEntity, without advancing
        // any shared offset.
        if (begin != null) {
          Long localId;
          int index = begin.intValue();
          if (cursor.isNull(index)) {
            localId = null;
          } else {
            localId = Long.valueOf(cursor.getLong(index));
          }
          String keyword = cursor.getString(index + 1);
          int searchCount = cursor.getInt(index + 2);
          return new OverviewSearchKeyword(localId, keyword, searchCount,
              ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 3))));
        }
        {
          Long localId;
          // local_id is optional here. keyword, search_count and last_searched are required and
          // are checked in that order, so the first one missing determines the exception.
          Integer localIdIndex = columnIndices.get(prefix2 + '.' + "local_id");
          Integer keywordIndex = columnIndices.get(prefix2 + '.' + "keyword");
          if (keywordIndex != null) {
            int keywordColumn = keywordIndex.intValue();
            Integer searchCountIndex = columnIndices.get(prefix2 + '.' + "search_count");
            if (searchCountIndex != null) {
              int searchCountColumn = searchCountIndex.intValue();
              Integer lastSearchedIndex = columnIndices.get(prefix2 + '.' + "last_searched");
              if (lastSearchedIndex != null) {
                int lastSearchedColumn = lastSearchedIndex.intValue();
                {
                  // A local_id missing from the selection gives a null id, the same as a NULL
                  // value.
                  if (localIdIndex == null || cursor.isNull(localIdIndex.intValue())) {
                    localId = null;
                  } else {
                    localId = Long.valueOf(cursor.getLong(localIdIndex.intValue()));
                  }
                  String keyword = cursor.getString(keywordColumn);
                  int searchCount = cursor.getInt(searchCountColumn);
                  return new OverviewSearchKeyword(localId, keyword, searchCount,
                      ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(lastSearchedColumn))));
                }
              } else {
                throw new SQLException("Selected columns did not contain table \"overview_search_keyword\" required column \"last_searched\"");
              }
            } else {
              throw new SQLException("Selected columns did not contain table \"overview_search_keyword\" required column \"search_count\"");
            }
          } else {
            throw new SQLException("Selected columns did not contain table \"overview_search_keyword\" required column \"keyword\"");
          }
        }
      }
    }
  }
}
