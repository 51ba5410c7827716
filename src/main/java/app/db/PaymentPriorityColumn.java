/*
 * Column for PaymentPriority values stored as an integer level. Writes map the priority to a level
 * with priorityLevel and render it as decimal text, and reads cast the configured reader's result
 * to Integer and map it back with priorityFromLevel. withAlias copies the column with a new alias.
 */
package app.db;

import android.database.Cursor;

import app.payment2.PaymentExecutionMappers;
import l1.SqlStatement;

import com.belleto.mobile.business.transfer.payment.PaymentPriority;

import java.util.Objects;

public final class PaymentPriorityColumn<T, N> extends BaseQuery<PaymentPriority, PaymentPriority, PaymentPriority, T, N> {
    public PaymentPriorityColumn(Table<T> table, String name, ColumnTypes.ValueReader valueReader, boolean nullable, String alias) {
        super(table, name, false, valueReader, nullable, alias);
    }

    @Override
    public PaymentPriorityColumn<T, N> withAlias(String alias) {
        return new PaymentPriorityColumn<>(this.table, this.name, this.converter, this.nullable, alias);
    }

    @Override
    public String toSqlValue(PaymentPriority paymentPriority) {
        Integer priorityLevel = PaymentExecutionMappers.priorityLevel(paymentPriority);
        // A priority with no level throws NullPointerException with this message instead of
        // binding a null SQL argument.
        Objects.requireNonNull(priorityLevel, "SQL argument cannot be null");
        return priorityLevel.toString();
    }

    @Override
    public <V> V readCursor(Cursor cursor) {
        // The cast requires a reader that yields Integer, such as INTEGER_ADAPTER; any other
        // result type throws ClassCastException.
        return (V) PaymentExecutionMappers.priorityFromLevel((Integer) super.readCursor(cursor));
    }

    @Override
    public <V> V readStatement(SqlStatement sqlStatement) {
        return (V) PaymentExecutionMappers.priorityFromLevel((Integer) super.readStatement(sqlStatement));
    }
}
