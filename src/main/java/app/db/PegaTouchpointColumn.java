/*
 * Maps a PegaTouchpoint column to its stored string form and also marks it with NullabilityMarker.
 * Strings from a cursor, and values from bindValue, are parsed with parseTouchpoint. toSqlValue
 * converts back and rejects a null result.
 */
package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.pega.PegaTouchpoint;

import java.util.Objects;

import app.pega.offers.PegaEnumsKt;
import l1.SqlStatement;

public final class PegaTouchpointColumn<T, N> extends Column<PegaTouchpoint, PegaTouchpoint, PegaTouchpoint, T, N>
    implements NullabilityMarker<N> {
  public PegaTouchpointColumn(
      Table<T> table,
      String name,
      ColumnTypes.ColumnConverter typeAdapter,
      boolean inUniqueClause,
      String originalName
  ) {
    super(table, name, false, typeAdapter, inUniqueClause, originalName);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <V> V readValue(Cursor cursor) {
    // The parent reads the stored string and parseTouchpoint turns it into a PegaTouchpoint. The
    // cast to V is unchecked.
    return (V) PegaEnumsKt.parseTouchpoint(super.<String>readValue(cursor));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <V> V bindValue(SqlStatement statement) {
    return (V) PegaEnumsKt.parseTouchpoint(super.<String>bindValue(statement));
  }

  @Override
  public PegaTouchpointColumn<T, N> withColumnName(String originalName) {
    // Copies the column with a new originalName; every other setting is carried over.
    return new PegaTouchpointColumn<>(table, name, converter, inUniqueClause, originalName);
  }

  @Override
  public String toSqlValue(PegaTouchpoint value) {
    // A null from touchpointToDbValue raises NullPointerException with the message instead of
    // binding null.
    return Objects.requireNonNull(PegaEnumsKt.touchpointToDbValue(value), "SQL argument cannot be null");
  }
}
