package app.db;

import android.database.Cursor;

import com.belleto.mobile.business.cards.CardLimitService;

import app.card2.CardMapperKt;
import app.db.ColumnAdapters.ColumnConverter;
import l1.SqlStatement;

import java.util.Objects;

/**
 * Column that stores a CardLimitService as text, converted with the CardMapperKt helpers.
 */
public final class CardLimitServiceColumn<T, N> extends Column<CardLimitService, CardLimitService, CardLimitService, T, N> {

  /**
   * Declares new column
   *  @param table       column should be declared in this table
   * @param name        database name of the column
   * @param typeAdapter converts field value to db column
   * @param isNullable  whether field can be null or not
   */
  public CardLimitServiceColumn(final Table<T> table, final String name, final ColumnConverter typeAdapter, boolean isNullable, final String defaultValue) {
    super(table, name, false, typeAdapter, isNullable, defaultValue);
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    // The raw string from the base column goes through parseLimitService.
    String source = (String) super.readFromCursor(cursor);
    return (V) CardMapperKt.parseLimitService(source);
  }

  @Override
  public <V> V readFromStatement(SqlStatement statement) {
    String source = (String) super.readFromStatement(statement);
    return (V) CardMapperKt.parseLimitService(source);
  }

  @Override
  public CardLimitServiceColumn<T, N> withDefaultValue(final String defaultValue) {
    // Returns a copy keeping table, name, converter and nullability, with a new default.
    return new CardLimitServiceColumn<>(table, name, converter, isNullable, defaultValue);
  }

  @Override
  public String toDbValue(CardLimitService value) {
    String dbValue = CardMapperKt.serializeLimitService(value);
    // A null serialization fails here with a NullPointerException instead of being bound as a null
    // SQL argument.
    Objects.requireNonNull(dbValue, "SQL argument cannot be null");
    return dbValue;
  }
}
