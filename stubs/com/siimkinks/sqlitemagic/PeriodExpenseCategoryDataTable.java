package com.siimkinks.sqlitemagic;

import app.database.mapping.PeriodExpenseCategoryData;
import app.db.Column;
import app.db.DateColumn2;
import app.db.PeriodExpenseCategoryTable;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of period_expense_category_data (the library is
 * not served): the table {@link PeriodExpenseCategoryTable} under the names that the generated
 * query syntax gives it, the table as {@code PERIOD_EXPENSE_CATEGORY_DATA} and its named columns in
 * capitals. Rows are read as the table reads them.
 */
public final class PeriodExpenseCategoryDataTable extends Table<PeriodExpenseCategoryData> {
    public static final PeriodExpenseCategoryDataTable PERIOD_EXPENSE_CATEGORY_DATA = new PeriodExpenseCategoryDataTable();

    public final Column<String, String, CharSequence, PeriodExpenseCategoryData, Object> CUSTOMER_ID = PeriodExpenseCategoryTable.INSTANCE.customerId;
    public final DateColumn2<PeriodExpenseCategoryData, Object> PERIOD_START = PeriodExpenseCategoryTable.INSTANCE.periodStart;
    public final DateColumn2<PeriodExpenseCategoryData, Object> PERIOD_END_INCLUSIVE = PeriodExpenseCategoryTable.INSTANCE.periodEndInclusive;

    private PeriodExpenseCategoryDataTable() {
        super(PeriodExpenseCategoryTable.INSTANCE.tableName, null, PeriodExpenseCategoryTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<PeriodExpenseCategoryData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return PeriodExpenseCategoryTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
