package com.siimkinks.sqlitemagic;

import app.db.Column;
import app.db.Query;
import app.db.SavingsGoalImageTable;
import app.db.Table;
import app.factories.application.SavingsGoalImageData;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of savings_goal_image_data (the library is not
 * served): the table {@link SavingsGoalImageTable} as {@code SAVINGS_GOAL_IMAGE_DATA}, with the
 * columns its callers name.
 */
public final class SavingsGoalImageDataTable extends Table<SavingsGoalImageData> {
    public static final SavingsGoalImageDataTable SAVINGS_GOAL_IMAGE_DATA = new SavingsGoalImageDataTable();

    public final Column<String, String, CharSequence, SavingsGoalImageData, Object> ACCOUNT_ID =
            SavingsGoalImageTable.INSTANCE.accountIdColumn;
    public final Column<String, String, CharSequence, SavingsGoalImageData, Object> IMAGE_PATH =
            SavingsGoalImageTable.INSTANCE.imagePathColumn;

    private SavingsGoalImageDataTable() {
        super(SavingsGoalImageTable.INSTANCE.tableName, null, SavingsGoalImageTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<SavingsGoalImageData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return SavingsGoalImageTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
