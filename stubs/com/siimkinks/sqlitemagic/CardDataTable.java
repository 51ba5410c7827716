package com.siimkinks.sqlitemagic;

import app.card2.CardData;
import app.db.BooleanField;
import app.db.CardStateColumn;
import app.db.CardTable;
import app.db.Column;
import app.db.DigitizationProgressionColumn;
import app.db.Query;
import app.db.RemoteCursorColumn;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of card_data (the library is not served): the
 * table {@link CardTable} under the names that the generated query syntax gives it, the table as
 * {@code CARD_DATA} and its named columns in capitals. Rows are read as the table reads them.
 */
public final class CardDataTable extends Table<CardData> {
    public static final CardDataTable CARD_DATA = new CardDataTable();

    public final RemoteCursorColumn<String, String, CharSequence, CardData, Object> CARD_ID = CardTable.INSTANCE.cardId;
    public final Column<String, String, CharSequence, CardData, Object> ACCOUNT_OWNER_ID = CardTable.INSTANCE.accountOwnerId;
    public final Column<String, String, CharSequence, CardData, Object> TYPE_ID = CardTable.INSTANCE.typeId;
    public final BooleanField<CardData, Object> CONTACTLESS_ENABLED = CardTable.INSTANCE.contactlessEnabled;
    public final CardStateColumn<CardData, Object> STATE = CardTable.INSTANCE.state;
    public final DigitizationProgressionColumn<CardData, Object> DIGITIZATION_PROGRESSION = CardTable.INSTANCE.digitizationProgression;
    public final Column<String, String, CharSequence, CardData, Object> DIGITIZED_CARD_ID = CardTable.INSTANCE.digitizedCardId;
    public final BooleanField<CardData, Object> INTERNET_SHOPPING_ENABLED = CardTable.INSTANCE.internetShoppingEnabled;

    private CardDataTable() {
        super(CardTable.INSTANCE.tableName, null, CardTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<CardData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return CardTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
