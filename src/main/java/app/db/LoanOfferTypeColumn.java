/*
 * Column type that stores a LoanOfferType as an integer. toSqlString renders
 * LoanOfferTypeKt.loanOfferTypeToInt as decimal text. Reads from a cursor or statement take the
 * base class's Integer and map it back with loanOfferTypeFromInt. withAlias rebuilds the column
 * with the same table, name, converter and nullability.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;
import app.loan.LoanOfferTypeKt;
import com.belleto.mobile.business.services.loan.LoanOfferType;

public final class LoanOfferTypeColumn<T, N> extends BaseQuery<LoanOfferType, LoanOfferType, LoanOfferType, T, N> {

  public LoanOfferTypeColumn(Table<T> table, String columnName, ColumnTypes.ValueReader converter, boolean nullable, String alias) {
    super(table, columnName, false, converter, nullable, alias);
  }

  @Override public LoanOfferTypeColumn<T, N> withAlias(String alias) {
    return new LoanOfferTypeColumn<>(
        this.table,
        this.columnName,
        this.converter,
        this.isNullable,
        alias
    );
  }

  @Override public String toSqlString(LoanOfferType value) {
    return Integer.toString(LoanOfferTypeKt.loanOfferTypeToInt(value));
  }

  @Override public <V> V readFromCursor(Cursor cursor) {
    // The base read is cast to Integer here, so the converter given to this column must yield
    // integers.
    Integer value = super.readFromCursor(cursor);
    return (V) LoanOfferTypeKt.loanOfferTypeFromInt(value);
  }

  @Override public <V> V readFromStatement(SqlStatement statement) {
    Integer value = super.readFromStatement(statement);
    return (V) LoanOfferTypeKt.loanOfferTypeFromInt(value);
  }
}
