package app.db;

import app.db.Query.CursorMapper;
import app.loan.LoanOfferData;
import oa.ColumnIndexMap;

/**
 * The loan offer table (LoanOfferTable) under the short names that the generated query code uses:
 * the table as {@code i}, its customer id column as {@code h}. Rows are read as LoanOfferTable
 * reads them.
 */
public final class z1_2 extends Table<LoanOfferData> {
    public static final z1_2 i = new z1_2();

    public final Column<String, String, CharSequence, LoanOfferData, Object> h = LoanOfferTable.instance.customerIdColumn;

    private z1_2() {
        super(LoanOfferTable.instance.tableName, null, LoanOfferTable.instance.columnCount);
    }

    @Override
    public CursorMapper<LoanOfferData> createRowMapper(ColumnIndexMap<String, Integer> indexMap,
            ColumnIndexMap<String, String> aliases, boolean joinedAlias) {
        return LoanOfferTable.instance.createRowMapper(indexMap, aliases, joinedAlias);
    }
}
