package app.db;

import android.database.Cursor;

import com.belleto.mobile.data.customer.CustomerType;

import app.db.ColumnAdapters.ColumnConverter;
import l1.SqlStatement;
import customer.CustomerMappingsKt;

/**
 * Column that stores a CustomerType as its integer id.
 */
public final class CustomerTypeColumn<T, N> extends BaseQuery<CustomerType, CustomerType, CustomerType, T, N> {

  /**
   * Declares new customer type column
   *  @param table       column should be declared in this table
   * @param name        database name of the column
   * @param typeAdapter converts {@link CustomerType} field value to db column
   * @param isNullable  whether field can be null or not
   */
  public CustomerTypeColumn(final Table<T> table, final String name, final ColumnConverter typeAdapter,
                     boolean isNullable, final String defaultValue) {
    super(table, name, false, typeAdapter, isNullable, defaultValue);
  }

  @Override
  public CustomerTypeColumn<T, N> withDefaultValue(final String defaultValue) {
    // Copies table, name, converter and nullability, replacing only the default value.
    return new CustomerTypeColumn<>(table, name, converter, isNullable, defaultValue);
  }

  @Override
  public String toDbValue(final CustomerType value) {
    // The id is written as a decimal string; for example, an id of 3 becomes "3".
    return Integer.toString(CustomerMappingsKt.typeToId(value));
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    // The base read must produce an Integer, otherwise this cast throws ClassCastException.
    // typeFromId turns it back into the type.
    Integer source = (Integer) super.readFromCursor(cursor);
    return (V) CustomerMappingsKt.typeFromId(source);
  }

  @Override
  public <V> V readFromStatement(SqlStatement statement) {
    Integer source = (Integer) super.readFromStatement(statement);
    return (V) CustomerMappingsKt.typeFromId(source);
  }
}
