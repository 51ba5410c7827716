/*
 * A query column for PaymentExecutionStatus values stored as integer codes, written through
 * PaymentExecutionMappers.statusCode and read back through statusFromCode.
 */
package app.db;

import android.database.Cursor;

import app.payment2.PaymentExecutionMappers;
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatus;
import l1.SqlStatement;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EnumMappedQuery<T, N> extends BaseQuery<PaymentExecutionStatus, PaymentExecutionStatus, PaymentExecutionStatus, T, N> {

  public EnumMappedQuery(Table<T> rootTable, String columnName, ValueParsers.ValueReader reader, boolean isMandatory, String alias) {
    super(rootTable, columnName, false, reader, isMandatory, alias);
  }

  @Override
  public EnumMappedQuery<T, N> withAlias(String alias) {
    // Copies table, name, reader and mandatory flag, changing only the alias.
    return new EnumMappedQuery<T, N>(table, name, reader, isMandatory, alias);
  }

  @Override
  public String encode(PaymentExecutionStatus object) {
    // The status code is turned into its decimal string.
    return Integer.toString(PaymentExecutionMappers.statusCode(object));
  }

  @Override
  public <V> V readRow(Cursor cursor) {
    // The base reader must yield an Integer here or the cast fails; the code is then mapped back
    // to the enum.
    return (V) PaymentExecutionMappers.statusFromCode((Integer) super.readRow(cursor));
  }

  @Override
  public <V> V readStatement(SqlStatement statement) {
    return (V) PaymentExecutionMappers.statusFromCode((Integer) super.readStatement(statement));
  }
}
