/*
 * Stores Transaction.PaymentType values as strings. Reads from a cursor or a statement take the
 * base column's string and convert it with toPaymentType. toSqlArgument converts back with
 * toPaymentTypeName so the enum can be used as a query argument.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.overview.Transaction;

import l1.SqlStatement;
import transaction.overview.TransactionConvertersKt;

import java.util.Objects;

public final class PaymentTypeColumn<T, N> extends Column<Transaction.PaymentType, Transaction.PaymentType, Transaction.PaymentType, T, N> {
   public PaymentTypeColumn(Table<T> table, String name, ValueReaders.ValueReader valueReader, boolean nullable, String alias) {
      super(table, name, false, valueReader, nullable, alias);
   }

   @Override
   public <V> V readValue(Cursor cursor) {
      return (V) TransactionConvertersKt.toPaymentType((String) super.readValue(cursor));
   }

   @Override
   public <V> V readFromStatement(SqlStatement statement) {
      return (V) TransactionConvertersKt.toPaymentType((String) super.readFromStatement(statement));
   }

   @Override
   public PaymentTypeColumn<T, N> copyWithName(String alias) {
      // Only the alias changes; table, name, converter and nullability carry over.
      return new PaymentTypeColumn<>(this.table, this.name, this.converter, this.nullable, alias);
   }

   @Override
   public String toSqlArgument(Transaction.PaymentType type) {
      String value = TransactionConvertersKt.toPaymentTypeName(type);
      // Rejects a type whose name converts to null, with NullPointerException, before it can reach
      // SQL.
      Objects.requireNonNull(value, "SQL argument cannot be null");
      return value;
   }
}
