/*
 * A column whose raw value is a string that is parsed into a DeliveryMethod. Reads take the string
 * from the parent Column and pass it through parseDeliveryMethod. Query arguments go the other way
 * through serializeDeliveryMethod. withAlias rebuilds the column with the same table, name,
 * adapter and nullability, so an aliased copy keeps both conversions.
 */
package app.db;

import android.database.Cursor;
import app.card2.CardMapperKt;
import com.belleto.mobile.data.cards.DeliveryMethod;
import java.util.Objects;

public final class DeliveryMethodColumn<T, N> extends Column<DeliveryMethod, DeliveryMethod, DeliveryMethod, T, N> {

    public DeliveryMethodColumn(Table<T> table, String name, ColumnTypes.ValueReader<?> adapter, boolean nullable, String alias) {
        // unique is always false for this column type.
        super(table, name, false, adapter, nullable, alias);
    }

    @Override
    public <V> V fromCursor(Cursor cursor) {
        final String sqlResult = super.fromCursor(cursor);
        return (V) CardMapperKt.parseDeliveryMethod(sqlResult);
    }

    @Override
    public <V> V fromStatement(l1.SqlStatement statement) {
        final String sqlResult = super.fromStatement(statement);
        return (V) CardMapperKt.parseDeliveryMethod(sqlResult);
    }

    @Override
    public DeliveryMethodColumn<T, N> withAlias(String alias) {
        return new DeliveryMethodColumn<T, N>(table, name, adapter, nullable, alias);
    }

    @Override
    public String toSqlArgument(DeliveryMethod deserializedValue) {
        final String serializedValue = CardMapperKt.serializeDeliveryMethod(deserializedValue);
        // A null serialization fails here with NullPointerException instead of reaching the query
        // as an argument.
        Objects.requireNonNull(serializedValue, "SQL argument cannot be null");
        return serializedValue;
    }
}
