/*
 * Checks that an alias status written through AliasStatusTable's insert is read back by
 * AliasStatusDataMapper equal to what was written and maps to a Completed payment status. It also
 * checks that table-change notifications come on the insert and on a delete that removes a row,
 * but not on a delete that removes none. A subscription collects the changed table names into a
 * list, so the list's length shows which writes notified.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import app.alias3.AliasStatusData;
import app.alias3.AliasStatusDataMapper;
import com.belleto.mobile.data.services.payment.AliasOnboardingStatus2;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import oa.CursorIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import payments2.AliasPaymentStatus;

/**
 * The phone-number alias's stored status (AliasStatusTable, as the alias repository replaces it
 * after each fetch): a status written is read back by its mapper with its type and numbers, and
 * clearing the table tells its observers only when a row went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliasStatusTableTest {

  @Test
  public void aStoredStatusReadsBackAndOnlyAClearThatDeletesNotifies() {
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
    List<String> changes = new ArrayList<>();
    // Each notification appends the changed table's name, so changes holds one entry per write
    // that notified.
    Disposable observing = Database2.getDatabase().tableChanges().subscribe(changes::add);

    // The id given is null, so the row's id comes from the insert; call() returns it, and the
    // expected value below is built with it.
    long id = AliasStatusTable.InsertAliasStatusData.create(
        new AliasStatusData(null, AliasOnboardingStatus2.COMPLETED, "LV80BANK0000435195001", "+37120000001")).call();

    AliasStatusData stored;
    try (Cursor cursor = DatabaseRegistry.getDatabase().rawQuery("SELECT * FROM alias_status_data", null)) {
      assertTrue(cursor.moveToNext());
      stored = AliasStatusDataMapper.readRow(cursor, new CursorIndex());
    }
    assertEquals(new AliasStatusData(id, AliasOnboardingStatus2.COMPLETED, "LV80BANK0000435195001", "+37120000001"), stored);
    // The COMPLETED status maps to AliasPaymentStatus.Completed carrying the same account and
    // phone strings.
    assertEquals(new AliasPaymentStatus.Completed("LV80BANK0000435195001", "+37120000001"), stored.toAliasStatus());
    assertEquals(List.of("alias_status_data"), changes);

    // The first deleteAll removes the one row and returns 1; the second finds nothing and returns
    // 0, yet changes grows by only one entry, so only the deleting clear notified.
    assertEquals(1, AliasStatusTable.DeleteAliasStatusData.create().deleteAll());
    assertEquals(0, AliasStatusTable.DeleteAliasStatusData.create().deleteAll());
    assertEquals(List.of("alias_status_data", "alias_status_data"), changes);
    observing.dispose();
  }
}
