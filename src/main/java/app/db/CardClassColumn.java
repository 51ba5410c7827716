/*
 * Maps a CardClass to and from an integer column. Writes store CardMapperKt.cardClassToId as
 * decimal text. Reads take the Integer that the base column reads from a cursor or statement and
 * turn it back with CardMapperKt.parseCardClass.
 */
package app.db;

import android.database.Cursor;

import app.card2.CardMapperKt;
import com.belleto.mobile.business.cards.CardClass;

public final class CardClassColumn<T, N> extends BaseQuery<CardClass, CardClass, CardClass, T, N> {
  public CardClassColumn(Table<T> table, String name, ColumnTypes.ColumnConverter converter, boolean nullable, String alias) {
    super(table, name, false, converter, nullable, alias);
  }

  @Override
  public CardClassColumn<T, N> withAlias(String alias) {
    // The copy keeps the table, name, converter and nullability, so only the alias differs.
    return new CardClassColumn<>(super.table, super.name, super.converter, super.nullable, alias);
  }

  @Override
  public String toStoredValue(CardClass cardClass) {
    // Example: a CardClass whose id is 3 is stored as "3".
    return Integer.toString(CardMapperKt.cardClassToId(cardClass));
  }

  @Override
  public <V> V readFromCursor(Cursor cursor) {
    Integer id = super.readFromCursor(cursor);
    //noinspection unchecked
    return (V) CardMapperKt.parseCardClass(id);
  }

  @Override
  public <V> V readFromStatement(l1.SqlStatement statement) {
    Integer id = super.readFromStatement(statement);
    //noinspection unchecked
    return (V) CardMapperKt.parseCardClass(id);
  }
}
