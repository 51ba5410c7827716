package app.db;

import app.db.Query.CursorMapper;
import customer.CustomerData;
import oa.ColumnIndexMap;

/**
 * The customer table (CustomerDataTable) under the short names that the generated query code
 * uses: the table as {@code p}, its customer id, name and selected columns as {@code i}, {@code j}
 * and {@code o}. Rows are read as CustomerDataTable reads them.
 */
public final class x0_2 extends Table<CustomerData> {
    public static final x0_2 p = new x0_2();

    public final Column<String, String, CharSequence, CustomerData, Object> i = CustomerDataTable.INSTANCE.CUSTOMER_ID;
    public final Column<String, String, CharSequence, CustomerData, Object> j = CustomerDataTable.INSTANCE.NAME;
    public final BooleanField<CustomerData, Object> o = CustomerDataTable.INSTANCE.SELECTED;

    private x0_2() {
        super(CustomerDataTable.INSTANCE.tableName, null, CustomerDataTable.INSTANCE.columnCount);
    }

    @Override
    public CursorMapper<CustomerData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        return CustomerDataTable.INSTANCE.createRowMapper(indexes, aliases, deep);
    }
}
