/*
 * Describes the overview_search_keyword table: four columns built against it, three of them kept
 * in fields, and a row mapper that turns cursor rows into OverviewSearchKeyword objects. INSTANCE,
 * also reachable as OVERVIEW_SEARCH_KEYWORD, is the unaliased table. Constructing with an alias
 * gives a separate table object with its own new columns.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.search.OverviewSearchKeyword;
import app.search.SearchKeywordMapper;

public final class OverviewSearchKeywordTable extends Table<OverviewSearchKeyword> {
    public static final OverviewSearchKeywordTable INSTANCE = new OverviewSearchKeywordTable(null);
    public static final OverviewSearchKeywordTable OVERVIEW_SEARCH_KEYWORD = INSTANCE;
    public final RemoteCursorColumn<String, String, CharSequence, OverviewSearchKeyword, Object> keywordColumn;
    public final BaseQuery<Integer, Integer, Number, OverviewSearchKeyword, Object> searchCountColumn;
    public final DateColumn<OverviewSearchKeyword, Object> lastSearchedColumn;

    public OverviewSearchKeywordTable(String alias) {
        // The 4 matches the four columns constructed below: local_id, keyword, search_count and
        // last_searched.
        super("overview_search_keyword", alias, 4);

        new IdColumn(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        this.keywordColumn = new RemoteCursorColumn(this, "keyword", false, ColumnTypes.STRING_ADAPTER, false, null);
        this.searchCountColumn = new BaseQuery(this, "search_count", false, ColumnTypes.INTEGER_ADAPTER, false, null);
        // last_searched goes into a DateColumn read through LONG_ADAPTER, while search_count uses
        // INTEGER_ADAPTER.
        this.lastSearchedColumn = new DateColumn(this, "last_searched", ColumnTypes.LONG_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<OverviewSearchKeyword> createRowMapper(ColumnIndexMap<String, Integer> indexMap, ColumnIndexMap<String, String> aliasMap, boolean isNamedQuery) {
        if (indexMap == null || indexMap.isEmpty()) {
            return new Query.CursorMapper<OverviewSearchKeyword>() {
                @Override
                public OverviewSearchKeyword map(Cursor c) {
                    return SearchKeywordMapper.readEntity(c, new CursorIndex());
                }
            };
        } else {
            return new Query.CursorMapper<OverviewSearchKeyword>() {
                @Override
                public OverviewSearchKeyword map(Cursor c) {
                    return SearchKeywordMapper.readEntityAliased(c, indexMap, aliasMap, "");
                }
            };
        }
    }
}
