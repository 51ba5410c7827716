/*
 * Stores Transaction.Type values as strings. Both read paths convert the base column's string with
 * toTransactionType. toSqlArgument converts a type back with typeToName for use as a query
 * argument.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.overview.Transaction;

import l1.SqlStatement;
import transaction.overview.TransactionConvertersKt;

import java.util.Objects;

public final class TransactionTypeColumn<T, N> extends Column<Transaction.Type, Transaction.Type, Transaction.Type, T, N> {
   public TransactionTypeColumn(Table<T> table, String name, ValueReaders.ValueReader valueReader, boolean nullable, String alias) {
      super(table, name, false, valueReader, nullable, alias);
   }

   @Override
   public <V> V readValue(Cursor cursor) {
      return (V) TransactionConvertersKt.toTransactionType((String) super.readValue(cursor));
   }

   @Override
   public <V> V readFromStatement(SqlStatement statement) {
      return (V) TransactionConvertersKt.toTransactionType((String) super.readFromStatement(statement));
   }

   @Override
   public TransactionTypeColumn<T, N> copyWithName(String alias) {
      // The copy differs from this column only in its alias.
      return new TransactionTypeColumn<>(this.table, this.name, this.converter, this.nullable, alias);
   }

   @Override
   public String toSqlArgument(Transaction.Type type) {
      String value = TransactionConvertersKt.typeToName(type);
      // A type with no name fails here with NullPointerException rather than sending null to SQL.
      Objects.requireNonNull(value, "SQL argument cannot be null");
      return value;
   }
}
