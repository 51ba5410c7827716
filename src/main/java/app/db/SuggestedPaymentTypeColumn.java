package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType;

import app.db.ColumnAdapters.ColumnConverter;
import l1.SqlStatement;
import app.bradazo.SuggestedPaymentTypes;

/**
 * Column that stores a SuggestedPaymentType as its integer id.
 */
public final class SuggestedPaymentTypeColumn<T, N> extends BaseQuery<SuggestedPaymentType, SuggestedPaymentType, SuggestedPaymentType, T, N> {

  /**
   * Declares new suggested payment type column
   *  @param table       column should be declared in this table
   * @param name        database name of the column
   * @param typeAdapter converts {@link SuggestedPaymentType} field value to db column
   * @param isNullable whether field can be null or not
   */
  public SuggestedPaymentTypeColumn(final Table<T> table, final String name, final ColumnConverter typeAdapter,
                             boolean isNullable, final String defaultValue) {
    super(table, name, false, typeAdapter, isNullable, defaultValue);
  }

  @Override
  public SuggestedPaymentTypeColumn<T, N> withDefaultValue(final String defaultValue) {
    // Returns a copy that differs only in its default value.
    return new SuggestedPaymentTypeColumn<>(table, name, converter, isNullable, defaultValue);
  }

  @Override
  public String toDbValue(final SuggestedPaymentType value) {
    // The id is written as a decimal string; for example, an id of 1 becomes "1".
    return Integer.toString(SuggestedPaymentTypes.toId(value));
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    // The base read must return an Integer for this cast to work. fromId maps it back to the type.
    Integer type = (Integer) super.readFromCursor(cursor);
    return (V) SuggestedPaymentTypes.fromId(type);
  }

  @Override
  public <V> V readFromStatement(SqlStatement statement) {
    Integer source = (Integer) super.readFromStatement(statement);
    return (V) SuggestedPaymentTypes.fromId(source);
  }
}
