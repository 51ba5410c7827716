/*
 * Describes customer_data for the query layer: one unaliased shared instance, a field for each
 * column that queries build on, and a row mapper that reads either by position or by name.
 * pfm_status has its own column type, so PfmStatus values are written and read as their names.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.customer.PfmStatus;

import customer.CustomerData;
import customer.CustomerMapper;
import customer.CustomerMappingsKt;
import l1.SqlStatement;
import oa.ColumnIndexMap;
import oa.CursorIndex;

/**
 * The table sqlitemagic generates for CustomerData: customer_data, in the column order that
 * CoreDatabaseSchema creates and CustomerMapper reads (nine columns).
 */
public final class CustomerDataTable extends Table<CustomerData> {
    /**
     * Built with alias null; CUSTOMER_DATA is the same object under the name that queries use.
     */
    public static final CustomerDataTable INSTANCE = new CustomerDataTable(null);
    public static final CustomerDataTable CUSTOMER_DATA = INSTANCE;

    public final IdColumn<Long, Long, Number, CustomerData, Object> LOCAL_ID;
    public final Column<String, String, CharSequence, CustomerData, Object> CUSTOMER_ID;
    public final Column<String, String, CharSequence, CustomerData, Object> NAME;
    public final CustomerTypeColumn<CustomerData, Object> TYPE;
    public final Column<String, String, CharSequence, CustomerData, Object> LEGAL_CODE;
    public final BooleanField<CustomerData, Object> BELLETO_EMPLOYEE;
    public final Column<PfmStatus, PfmStatus, PfmStatus, CustomerData, Object> PFM_STATUS;
    public final BooleanField<CustomerData, Object> LOGGED_IN;
    public final BooleanField<CustomerData, Object> SELECTED;

    public CustomerDataTable(String alias) {
        // 9 matches the nine columns below, declared in the order CustomerMapper.readRow reads
        // them.
        super("customer_data", alias, 9);
        LOCAL_ID = new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        CUSTOMER_ID = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        NAME = new Column<>(this, "name", false, ColumnTypes.STRING_ADAPTER, false, null);
        // The type and the three boolean flags go through INTEGER_ADAPTER, so they are stored as
        // numbers.
        TYPE = new CustomerTypeColumn<>(this, "type", ColumnTypes.INTEGER_ADAPTER, false, null);
        LEGAL_CODE = new Column<>(this, "legal_code", false, ColumnTypes.STRING_ADAPTER, true, null);
        BELLETO_EMPLOYEE = new BooleanField<>(this, "belleto_employee", ColumnTypes.INTEGER_ADAPTER, false, null);
        // pfm_status is a PfmStatusColumn, so conversion to and from the status name happens
        // inside the column.
        PFM_STATUS = new PfmStatusColumn(this, null);
        LOGGED_IN = new BooleanField<>(this, "logged_in", ColumnTypes.INTEGER_ADAPTER, false, null);
        SELECTED = new BooleanField<>(this, "selected", ColumnTypes.INTEGER_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<CustomerData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean deep) {
        // A null or empty index map means the cursor holds this table's columns in order, read
        // from a fresh CursorIndex; otherwise readRowFromJoin looks each one up by name through
        // the aliases, with no prefix.
        if (indexes == null || indexes.isEmpty()) {
            return cursor -> CustomerMapper.readRow(cursor, new CursorIndex());
        }
        return cursor -> CustomerMapper.readRowFromJoin(cursor, indexes, aliases, "");
    }

    /** pfm_status: a PfmStatus stored under its name (CustomerMappings' pfmStatusName and pfmStatusFromName). */
    static final class PfmStatusColumn extends Column<PfmStatus, PfmStatus, PfmStatus, CustomerData, Object> {
        PfmStatusColumn(Table<CustomerData> table, String alias) {
            super(table, "pfm_status", false, ColumnTypes.STRING_ADAPTER, false, alias);
        }

        @Override
        public PfmStatusColumn withDefaultValue(String alias) {
            return new PfmStatusColumn(table, alias);
        }

        @Override
        public String toSqlString(PfmStatus value) {
            // Values reach SQL as the string that pfmStatusName gives.
            return CustomerMappingsKt.pfmStatusName(value);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <V> V readFromCursor(Cursor cursor) {
            // The base column reads a string through STRING_ADAPTER, which pfmStatusFromName turns
            // back into a PfmStatus; the unchecked cast lets the caller's V be PfmStatus.
            return (V) CustomerMappingsKt.pfmStatusFromName((String) super.readFromCursor(cursor));
        }

        @SuppressWarnings("unchecked")
        @Override
        public <V> V readFromStatement(SqlStatement statement) {
            // Applies the same conversion to values read back from a compiled statement.
            return (V) CustomerMappingsKt.pfmStatusFromName((String) super.readFromStatement(statement));
        }
    }
}
