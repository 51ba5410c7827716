package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.cards.token.DigitizedTokenData;
import app.cards.token.DigitizedTokenMapper;
import oa.ColumnIndexMap;

/**
 * The digitized token inserter under the short names that the generated code calls:
 * {@code a(tokens)} gives the inserter, {@code b()} inserts them all in one transaction, each row
 * with the values DigitizedTokenMapper gives it. (DigitizedTokenInsert, the generated inserter,
 * is not in the build: its statement cache is missing.)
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
    Database database = Database2.getDatabase();
    SupportSQLiteDatabase db = database.getWritableDatabase();
    ColumnIndexMap<String, Object> values = new ColumnIndexMap<>(8);
    boolean inserted = false;
    db.beginTransaction();
    try {
      for (DigitizedTokenData token : tokens) {
        DigitizedTokenMapper.putValues(token, values);
        inserted |= db.insert("digitized_token_data", SQLiteDatabase.CONFLICT_NONE, contentValues(values)) != -1;
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    database.notifyChange("digitized_token_data");
    return inserted;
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
