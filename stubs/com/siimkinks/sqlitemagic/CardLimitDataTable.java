package com.siimkinks.sqlitemagic;

import app.card2.CardLimitData;
import app.db.CardLimitTable;
import app.db.Column;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of card_limit_data (the library is not served):
 * the table {@link CardLimitTable} as {@code CARD_LIMIT_DATA}, with the columns its callers name.
 */
public final class CardLimitDataTable extends Table<CardLimitData> {
    public static final CardLimitDataTable CARD_LIMIT_DATA = new CardLimitDataTable();

    public final Column<String, String, CharSequence, CardLimitData, Object> CARD_ID = CardLimitTable.instance.cardIdColumn;
    public final Column<String, String, CharSequence, CardLimitData, Object> ACCOUNT_OWNER_ID = CardLimitTable.instance.accountOwnerIdColumn;

    private CardLimitDataTable() {
        super(CardLimitTable.instance.tableName, null, CardLimitTable.instance.columnCount);
    }

    @Override
    public Query.CursorMapper<CardLimitData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return CardLimitTable.instance.createRowMapper(indexes, aliases, deep);
    }
}
