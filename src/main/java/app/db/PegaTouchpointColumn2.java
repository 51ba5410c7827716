package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.pega.PegaTouchpoint;

import app.db.ColumnAdapters.ColumnConverter;
import app.pega.offers.PegaEnumsKt;
import l1.SqlStatement;

import java.util.Objects;

/**
 * Column that stores a PegaTouchpoint as text, converted through the PegaEnumsKt helpers.
 */
public final class PegaTouchpointColumn2<T, N> extends Column<PegaTouchpoint, PegaTouchpoint, PegaTouchpoint, T, N> {

  /**
   * Declares new touchpoint column
   *
   * @param table       column should be declared in this table
   * @param name        database name of the column
   * @param typeAdapter converts {@code PegaTouchpoint} field value to db column
   * @param isNullable  whether field can be null or not
   */
  public PegaTouchpointColumn2(final Table<T> table, final String name, final ColumnConverter typeAdapter,
                        boolean isNullable, final String defaultValue) {
    super(table, name, false, typeAdapter, isNullable, defaultValue);
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    // The raw string from the base column is parsed with parseTouchpoint.
    String source = (String) super.readFromCursor(cursor);
    return (V) PegaEnumsKt.parseTouchpoint(source);
  }

  @Override
  public <V> V readFromStatement(SqlStatement statement) {
    String source = (String) super.readFromStatement(statement);
    return (V) PegaEnumsKt.parseTouchpoint(source);
  }

  @Override
  public PegaTouchpointColumn2<T, N> withDefaultValue(final String defaultValue) {
    // Returns a copy with the same table, name, converter and nullability, and a new default.
    return new PegaTouchpointColumn2<>(table, name, converter, isNullable, defaultValue);
  }

  @Override
  public String toDbValue(PegaTouchpoint value) {
    String dbValue = PegaEnumsKt.touchpointToDbValue(value);
    // A touchpoint that converts to null fails here with a NullPointerException.
    Objects.requireNonNull(dbValue, "SQL argument cannot be null");
    return dbValue;
  }
}
