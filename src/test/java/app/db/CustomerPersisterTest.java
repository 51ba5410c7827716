/*
 * Stores two customer lists in turn through p4_2 and checks the rows by customer_id. A customer in
 * both lists is updated in place (its name and selected flag), one only in the first list stays,
 * and one only in the second is added. Rows are read back ordered by customer_id as
 * "id:name:selected" strings.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import customer.CustomerData;
import com.belleto.mobile.data.customer.CustomerType;
import com.belleto.mobile.business.customer.PfmStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Customers stored as the customer refresh stores them (p4_2 over CustomerPersister, identified by
 * customer_id): a second refresh updates the stored rows in place instead of adding new ones, and a
 * new customer is inserted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerPersisterTest {

  /**
   * The local id is null, so a stored row can only be matched by customer_id; the other fields are
   * the same for every customer here.
   */
  private static CustomerData customer(String id, String name, boolean selected) {
    return new CustomerData(null, id, name, CustomerType.PRIVATE, null, false, PfmStatus.UNKNOWN, false, selected);
  }

  private static List<String> stored() {
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = DatabaseRegistry.getDatabase().rawQuery(
        "SELECT customer_id, name, selected FROM customer_data ORDER BY customer_id", null)) {
      while (cursor.moveToNext()) {
        // selected is read back as an integer, 1 for true and 0 for false.
        rows.add(cursor.getString(0) + ":" + cursor.getString(1) + ":" + cursor.getInt(2));
      }
    }
    return rows;
  }

  @Test
  public void aSecondRefreshUpdatesStoredCustomersByTheirIdAndInsertsNewOnes() {
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();

    // Each store must report true; the first stores C1 and C2, the second brings a changed C1 and
    // a new C3.
    assertTrue(p4_2.g(Arrays.asList(customer("C1", "Anna", false), customer("C2", "Bert", false))).e(x0_2.p.i).b());
    assertTrue(p4_2.g(Arrays.asList(customer("C1", "Anna Mae", true), customer("C3", "Carl", false))).e(x0_2.p.i).b());

    // Three rows, not four: C1 now has its second name and selected 1, C2 is kept from the first
    // list, and C3 is new.
    assertEquals(Arrays.asList("C1:Anna Mae:1", "C2:Bert:0", "C3:Carl:0"), stored());
  }
}
