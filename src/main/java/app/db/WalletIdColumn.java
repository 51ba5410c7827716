package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.cards.token.WalletId;

import app.cards.token.DigitizedTokenConvertersKt;
import app.db.ColumnAdapters.ColumnConverter;
import l1.SqlStatement;

import java.util.Objects;

/**
 * Column that stores a WalletId as text. Values are converted with the DigitizedTokenConvertersKt
 * helpers in both directions.
 */
public final class WalletIdColumn<T, N> extends Column<WalletId, WalletId, WalletId, T, N> {

  /**
   * Declares new wallet ID column
   *
   * @param table       column should be declared in this table
   * @param name        database name of the column
   * @param typeAdapter converts {@code WalletId} field value to db column
   * @param isNullable  whether field can be null or not
   */
  public WalletIdColumn(final Table<T> table, final String name, final ColumnConverter typeAdapter,
                 boolean isNullable, final String defaultValue) {
    super(table, name, false, typeAdapter, isNullable, defaultValue);
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    // The base column yields the raw string, and parseWalletId turns it into the field type.
    String source = (String) super.readFromCursor(cursor);
    return (V) DigitizedTokenConvertersKt.parseWalletId(source);
  }

  @Override
  public <V> V readFromStatement(SqlStatement statement) {
    String source = (String) super.readFromStatement(statement);
    return (V) DigitizedTokenConvertersKt.parseWalletId(source);
  }

  @Override
  public WalletIdColumn<T, N> withDefaultValue(final String defaultValue) {
    // Returns a new column that keeps this table, name, converter and nullability, with only the
    // default changed.
    return new WalletIdColumn<>(table, name, converter, isNullable, defaultValue);
  }

  @Override
  public String toDbValue(WalletId value) {
    String dbValue = DigitizedTokenConvertersKt.walletIdToDbValue(value);
    // A null conversion result fails here with a NullPointerException instead of reaching SQL as a
    // null argument.
    Objects.requireNonNull(dbValue, "SQL argument cannot be null");
    return dbValue;
  }
}
