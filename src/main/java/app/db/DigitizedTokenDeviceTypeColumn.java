/*
 * Maps a DigitizedTokenDeviceType column to its stored string form. Values read from a cursor, and
 * values from bindValue, come from the parent as strings and are parsed with parseDeviceType.
 * toSqlValue converts the other way and refuses a null result.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType;

import java.util.Objects;

import l1.SqlStatement;
import app.cards.token.DigitizedTokenConvertersKt;

public final class DigitizedTokenDeviceTypeColumn<T, N>
    extends Column<DigitizedTokenDeviceType, DigitizedTokenDeviceType, DigitizedTokenDeviceType, T, N> {
  public DigitizedTokenDeviceTypeColumn(
      Table<T> table,
      String name,
      ColumnTypes.ColumnConverter converter,
      boolean inUniqueClause,
      String originalName
  ) {
    super(table, name, false, converter, inUniqueClause, originalName);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <V> V readValue(Cursor cursor) {
    // The parent reads the raw string and parseDeviceType turns it into the enum. The cast to V is
    // unchecked and relies on the caller expecting the device type.
    return (V) DigitizedTokenConvertersKt.parseDeviceType(super.<String>readValue(cursor));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <V> V bindValue(SqlStatement statement) {
    return (V) DigitizedTokenConvertersKt.parseDeviceType(super.<String>bindValue(statement));
  }

  @Override
  public DigitizedTokenDeviceTypeColumn<T, N> withColumnName(String originalName) {
    // Returns a copy that keeps table, name, converter and unique flag and differs only in
    // originalName.
    return new DigitizedTokenDeviceTypeColumn<>(table, name, converter, inUniqueClause, originalName);
  }

  @Override
  public String toSqlValue(DigitizedTokenDeviceType value) {
    // If deviceTypeToDbValue yields null for a value, this throws NullPointerException with the
    // given message instead of binding a null.
    return Objects.requireNonNull(DigitizedTokenConvertersKt.deviceTypeToDbValue(value), "SQL argument cannot be null");
  }
}
