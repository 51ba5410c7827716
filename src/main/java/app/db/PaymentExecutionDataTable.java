/*
 * Describes the payment_execution_data table. Ten columns are built against it, and three of them
 * (uuid, status, created) are exposed through fields under both camel-case and upper-case names. A
 * row mapper builds PaymentExecutionData from cursor rows. INSTANCE and PAYMENT_EXECUTION_DATA are
 * the same unaliased table; an aliased table comes from the public constructor.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.payment2.PaymentExecutionData;
import app.payment2.PaymentExecutionDataMapper;

public final class PaymentExecutionDataTable extends Table<PaymentExecutionData> {
    public static final PaymentExecutionDataTable INSTANCE = new PaymentExecutionDataTable(null);
    public static final PaymentExecutionDataTable PAYMENT_EXECUTION_DATA = INSTANCE;

    public final RemoteCursorColumn<String, String, CharSequence, PaymentExecutionData, Object> uuidColumn;
    public final EnumMappedQuery<PaymentExecutionData, Object> statusColumn;
    public final BaseQuery<Long, Long, Number, PaymentExecutionData, Object> createdColumn;
    // The columns under the names the generated query code gives them.
    public final RemoteCursorColumn<String, String, CharSequence, PaymentExecutionData, Object> UUID;
    public final EnumMappedQuery<PaymentExecutionData, Object> STATUS;
    public final BaseQuery<Long, Long, Number, PaymentExecutionData, Object> CREATED;

    public PaymentExecutionDataTable(String alias) {
        // The 10 equals the columns constructed below, from local_id through result_raw_errors.
        super("payment_execution_data", alias, 10);

        new IdColumn(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        this.uuidColumn = new RemoteCursorColumn(this, "uuid", false, ColumnTypes.STRING_ADAPTER, false, null);
        // payment_token, priority and the three result_ columns get the same true flag that
        // local_id gets, unlike uuid, status, created and raw_input_json. They also have no field,
        // so queries cannot name them through this class.
        new Column(this, "payment_token", false, ColumnTypes.STRING_ADAPTER, true, null);
        // priority and status each have their own column class over an integer adapter, rather
        // than the plain Column used for the string columns.
        new PaymentPriorityColumn(this, "priority", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
        this.statusColumn = new EnumMappedQuery(this, "status", ColumnTypes.INTEGER_ADAPTER, false, null);
        this.createdColumn = new BaseQuery(this, "created", false, ColumnTypes.LONG_ADAPTER, false, null);
        new Column(this, "raw_input_json", false, ColumnTypes.STRING_ADAPTER, false, null);
        new Column(this, "result_payment_id", false, ColumnTypes.STRING_ADAPTER, true, null);
        new Column(this, "result_raw_structured_errors", false, ColumnTypes.STRING_ADAPTER, true, null);
        new Column(this, "result_raw_errors", false, ColumnTypes.STRING_ADAPTER, true, null);
        // The upper-case fields share the camel-case instances, so either name refers to the same
        // column object.
        this.UUID = uuidColumn;
        this.STATUS = statusColumn;
        this.CREATED = createdColumn;
    }

    @Override
    public Query.CursorMapper<PaymentExecutionData> createRowMapper(ColumnIndexMap<String, Integer> indexMap, ColumnIndexMap<String, String> aliasMap, boolean isNamedQuery) {
        if (indexMap == null || indexMap.isEmpty()) {
            return new Query.CursorMapper<PaymentExecutionData>() {
                @Override
                public PaymentExecutionData map(Cursor c) {
                    return PaymentExecutionDataMapper.readEntity(c, new CursorIndex());
                }
            };
        } else {
            return new Query.CursorMapper<PaymentExecutionData>() {
                @Override
                public PaymentExecutionData map(Cursor c) {
                    return PaymentExecutionDataMapper.readNamedEntity(c, indexMap, aliasMap, "");
                }
            };
        }
    }
}
