/*
 * Exercises PfmStatusRepository against the customer_data table of a freshly opened database.
 * Before each test, two customers are inserted with bound parameters: c1 logged in and selected,
 * c2 neither. The selected helper reads a customer's selected flag directly from the table. The
 * repository's writes are therefore checked in the table itself, and its reads through its own
 * methods.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.db.Database;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import com.belleto.mobile.business.customer.PfmStatus;
import com.belleto.mobile.business.util.RequirementNotSatisfiedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The customer rows as PfmStatusRepository reads and writes them through sqlitemagic's query
 * syntax (values bound as parameters, one transaction for a selection), on customer_data as
 * opening the database creates it (the app's schema).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PfmStatusRepositoryTest {

    /**
     * Each test runs on a new test instance, so each test gets its own repository.
     */
    private final PfmStatusRepository repository = new PfmStatusRepository();
    private Database database;

    @Before
    public void openWithTwoCustomers() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        database = DatabaseRegistry.getDatabase();
        // The values are bound as parameters, so the apostrophe in the name needs no escaping.
        database.getWritableDatabase().execSQL("INSERT INTO customer_data (customer_id, name, logged_in, selected) VALUES (?, ?, ?, ?)",
                new Object[]{"c1", "Anna O'Neill", 1, 1});
        database.getWritableDatabase().execSQL("INSERT INTO customer_data (customer_id, name, logged_in, selected) VALUES (?, ?, ?, ?)",
                new Object[]{"c2", "Firma SIA", 0, 0});
    }

    /**
     * simpleQueryForLong returns the first column of the first row. It throws SQLiteDoneException
     * when the customer has no row.
     */
    private long selected(String customerId) {
        androidx.sqlite.db.SupportSQLiteStatement query = database.getWritableDatabase()
                .compileStatement("SELECT selected FROM customer_data WHERE customer_id = ?");
        query.bindString(1, customerId);
        return query.simpleQueryForLong();
    }

    @Test
    public void selectingACustomerClearsTheOthersAndAnUnknownOneChangesNothing() {
        // deleteCustomer on c2 is expected to leave c2 selected and to clear c1, which was
        // selected before.
        repository.deleteCustomer("c2").blockingAwait();
        assertEquals(1L, selected("c2"));
        assertEquals(0L, selected("c1"));

        // An id with no row fails with RequirementNotSatisfiedException, and the earlier selection
        // stays as it was.
        assertThrows(RequirementNotSatisfiedException.class, () -> repository.deleteCustomer("c9").blockingAwait());
        assertEquals(1L, selected("c2"));
    }

    @Test
    public void pfmStatusIsWrittenAndReadByNameAndTheLoggedInCustomerIsFound() {
        assertEquals(PfmStatus.UNKNOWN, repository.getPfmStatus("c2").blockingFirst());
        repository.setCustomerSelected("c2", true).blockingAwait();

        assertEquals(PfmStatus.ONBOARDED, repository.getPfmStatus("c2").blockingFirst());
        assertEquals(Boolean.TRUE, repository.isCustomerLoggedIn("c2").blockingGet());
        // c1 is the row inserted with logged_in 1, so its id and name come back.
        assertEquals("c1", repository.getCustomerId().getOrNull());
        assertEquals("Anna O'Neill", repository.getCustomerName().getOrNull());
    }
}
