package com.siimkinks.sqlitemagic;

import app.database.mapping.PeriodStatementTotalsData;
import app.db.BaseQuery;
import app.db.Column;
import app.db.DateColumn2;
import app.db.PeriodStatementTotalsTable;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;

/**
 * Stand-in for sqlitemagic's generated table class of period_statement_totals_data (the library is
 * not served): the table {@link PeriodStatementTotalsTable} under the names that the generated
 * query syntax gives it, the table as {@code PERIOD_STATEMENT_TOTALS_DATA} and its named columns in
 * capitals. Rows are read as the table reads them.
 */
public final class PeriodStatementTotalsDataTable extends Table<PeriodStatementTotalsData> {
    public static final PeriodStatementTotalsDataTable PERIOD_STATEMENT_TOTALS_DATA = new PeriodStatementTotalsDataTable();

    public final Column<String, String, CharSequence, PeriodStatementTotalsData, Object> CUSTOMER_ID = PeriodStatementTotalsTable.INSTANCE.customerId;
    public final DateColumn2<PeriodStatementTotalsData, Object> PERIOD_START = PeriodStatementTotalsTable.INSTANCE.periodStart;
    public final DateColumn2<PeriodStatementTotalsData, Object> PERIOD_END_INCLUSIVE = PeriodStatementTotalsTable.INSTANCE.periodEndInclusive;
    public final BaseQuery<Long, Long, Number, PeriodStatementTotalsData, Object> PERIOD_LENGTH_IN_MONTHS = PeriodStatementTotalsTable.INSTANCE.periodLengthInMonths;

    private PeriodStatementTotalsDataTable() {
        super(PeriodStatementTotalsTable.INSTANCE.tableName, null, PeriodStatementTotalsTable.INSTANCE.columnCount);
    }

    @Override
    public Query.CursorMapper<PeriodStatementTotalsData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return PeriodStatementTotalsTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
