package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.database.Cursor;
import app.account3.AccountLocalPreferenceData;
import app.db.AccountLocalPreferencePersister.AccountLocalPreferencePersistTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The balance-hiding preference of an account as AccountLocalPreferencePersister stores it: a
 * preference without a local id is inserted and gets one; the stored preference persisted again
 * with that id is updated in place, not added a second time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLocalPreferencePersisterTest {

  private static List<String> stored() {
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = DatabaseRegistry.getDatabase().rawQuery(
        "SELECT local_id, account_id, is_balance_hidden FROM account_local_preference_data", null)) {
      while (cursor.moveToNext()) {
        rows.add(cursor.getLong(0) + ":" + cursor.getString(1) + ":" + cursor.getInt(2));
      }
    }
    return rows;
  }

  @Test
  public void aStoredPreferenceIsUpdatedByItsLocalIdAndANewOneInserted() {
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();

    long id = AccountLocalPreferencePersistTask.of(new AccountLocalPreferenceData(null, "A1", "C1", false)).persistNow();
    assertNotEquals(-1L, id);

    long updated = AccountLocalPreferencePersistTask.of(new AccountLocalPreferenceData(id, "A1", "C1", true)).persistNow();

    assertEquals(id, updated);
    List<String> expected = new ArrayList<>();
    expected.add(id + ":A1:1");
    assertEquals(expected, stored());
  }
}
