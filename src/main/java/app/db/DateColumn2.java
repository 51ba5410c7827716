/*
 * Column type that stores LocalDate values as numbers. For SQL arguments a date is converted
 * through DateMappersKt.toEpochDay and rendered as text. Values read from a cursor or statement
 * come back from the base class as Long and go through DateMappersKt.toLocalDate. withAlias copies
 * the table, name, converter and nullability under a new alias.
 */
package app.db;

import android.database.Cursor;

import l1.SqlStatement;
import app.database.mapping.DateMappersKt;
import org.threeten.bp.LocalDate;

import java.util.Objects;

public final class DateColumn2<T, N> extends BaseQuery<LocalDate, LocalDate, LocalDate, T, N> {

  public DateColumn2(Table<T> table, String columnName, ColumnTypes.ValueReader converter, boolean nullable, String alias) {
    super(table, columnName, false, converter, nullable, alias);
  }

  @Override public DateColumn2<T, N> withAlias(String alias) {
    return new DateColumn2<>(
        this.table,
        this.columnName,
        this.converter,
        this.isNullable,
        alias
    );
  }

  @Override public String toSqlString(LocalDate value) {
    // requireNonNull throws with this message if the conversion yields null.
    return Objects.requireNonNull(DateMappersKt.toEpochDay(value), "SQL argument cannot be null").toString();
  }

  @Override public <V> V readFromCursor(Cursor cursor) {
    Long value = super.readFromCursor(cursor);
    return (V) DateMappersKt.toLocalDate(value);
  }

  @Override public <V> V readFromStatement(SqlStatement statement) {
    Long value = super.readFromStatement(statement);
    return (V) DateMappersKt.toLocalDate(value);
  }
}
