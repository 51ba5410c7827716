package app.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.cards.token.DigitizedTokenData;
import app.cards.token.DigitizedTokenMapper;
import oa.ColumnIndexMap;

/**
 * The digitized token persister under the short names that the generated code calls:
 * {@code g(tokens)} gives the persister, {@code c()} makes it update stored rows first,
 * {@code e(column)} names the unique column that finds a stored row (else its id), {@code b()}
 * persists them all in one transaction: a row that no stored row matches is inserted.
 * (DigitizedTokenPersister, the generated persister, is not in the build: its upserter is missing.)
 */
public final class s4_2 {
  private final Iterable<DigitizedTokenData> tokens;
  private boolean update;
  private String uniqueColumn = "id";

  private s4_2(Iterable<DigitizedTokenData> tokens) {
    this.tokens = tokens;
  }

  public static s4_2 g(Iterable<DigitizedTokenData> tokens) {
    return new s4_2(tokens);
  }

  public s4_2 c() {
    update = true;
    return this;
  }

  public s4_2 e(Column<?, ?, ?, DigitizedTokenData, Object> column) {
    uniqueColumn = column.name;
    return this;
  }

  public boolean b() {
    Database database = Database2.getDatabase();
    SupportSQLiteDatabase db = database.getWritableDatabase();
    ColumnIndexMap<String, Object> values = new ColumnIndexMap<>(8);
    boolean persisted = false;
    db.beginTransaction();
    try {
      for (DigitizedTokenData token : tokens) {
        DigitizedTokenMapper.putValues(token, values);
        Object key = values.f(uniqueColumn);
        int updated = update && key != null ? db.update("digitized_token_data", SQLiteDatabase.CONFLICT_NONE,
            r4_2.contentValues(values), uniqueColumn + "=?", new Object[] {key}) : 0;
        persisted |= updated > 0
            || db.insert("digitized_token_data", SQLiteDatabase.CONFLICT_NONE, r4_2.contentValues(values)) != -1;
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    database.notifyChange("digitized_token_data");
    return persisted;
  }
}
