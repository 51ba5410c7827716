package app.db;

import android.content.ContentValues;

import app.cards.token.DigitizedTokenData;
import oa.ColumnIndexMap;

/**
 * The digitized token inserter under the short names that the generated code calls:
 * {@code a(tokens)} gives the inserter, {@code b()} inserts them all in one transaction through
 * the generated inserter (DigitizedTokenInsert). {@code contentValues} is the persister's (s4_2)
 * row of values.
 */
public final class r4_2 {
  private final Iterable<DigitizedTokenData> tokens;

  private r4_2(Iterable<DigitizedTokenData> tokens) {
    this.tokens = tokens;
  }

  public static r4_2 a(Iterable<DigitizedTokenData> tokens) {
    return new r4_2(tokens);
  }

  public boolean b() {
    return DigitizedTokenInsert.create(tokens).insertAll();
  }

  static ContentValues contentValues(ColumnIndexMap<String, Object> values) {
    ContentValues contentValues = new ContentValues(values.size());
    for (int i = 0; i < values.size(); i++) {
      Object value = values.valueAt(i);
      if (value instanceof Number) {
        contentValues.put(values.keyAt(i), ((Number) value).longValue());
      } else {
        contentValues.put(values.keyAt(i), value == null ? null : value.toString());
      }
    }
    return contentValues;
  }
}
