package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.selection.AccountDataSource;
import android.app.Application;
import android.database.Cursor;
import app.account3.AccountApi;
import app.account3.SyncingAccountRepository;
import app.db.Database;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import app.di3.BankStandIn;
import app.factories.core3.CustomerProfileRepository;
import app.feature3.FeatureRepository;
import app.factories.authentication.BankSession;
import functional.util.QueryResult;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;

/**
 * The customer refresh (CustomerRepository's customer result, as the customer node's selection
 * flow asks for it) against the bank's stand-in: it stores the bank's customers, marks and selects
 * the logged-in one, stores their accounts, and deletes a stored customer that the bank no longer
 * names. Opening the database creates the app's schema, these tables with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerRefreshTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static Retrofit backend;

    @BeforeClass
    public static void signIn() throws IOException {
        // Shared by every test in the class. Only the session's backend is kept.
        backend = BankSession.signIn().backend;
    }

    /**
     * Makes a proxy of the interface. Its isEnabled returns false, and every other method,
     * toString, equals and hashCode included, throws UnsupportedOperationException with the
     * method's name.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(CustomerRefreshTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals("isEnabled")) return false;
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void theBanksCustomersReplaceTheStoredOnesAndTheLoggedInOneIsSelected() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        Database database = DatabaseRegistry.getDatabase();
        database.execSQL("INSERT INTO customer_data (customer_id, name) VALUES ('no-longer-a-customer', 'Gone')");

        // Only the customer API and the account API are real. The profile repository, the account
        // data source and the feature repository are proxies from unused.
        CustomerRepository repository = new CustomerRepository(backend.create(CustomerApi.class),
                unused(CustomerProfileRepository.class),
                new SyncingAccountRepository(unused(AccountDataSource.class), backend.create(AccountApi.class)),
                unused(FeatureRepository.class));

        // blockingGet waits until the refresh has finished, so the tables read below hold its
        // result.
        assertEquals(QueryResult.Success.INSTANCE, repository.getCurrentCustomerResult().blockingGet());

        // Maps each customer_id to {logged_in, selected}.
        Map<String, int[]> stored = new HashMap<>();
        try (Cursor rows = database.rawQuery("SELECT customer_id, logged_in, selected FROM customer_data", null)) {
            while (rows.moveToNext()) {
                stored.put(rows.getString(0), new int[] {rows.getInt(1), rows.getInt(2)});
            }
        }
        assertFalse(stored.containsKey("no-longer-a-customer"));
        assertFalse(stored.isEmpty());
        String loggedIn = null;
        // For rows {A: [1, 1], B: [0, 0]} the loop ends with loggedIn = A. A second row with
        // logged_in 1 fails the null check, and a logged-in row with selected 0 fails the last
        // check.
        for (Map.Entry<String, int[]> row : stored.entrySet()) {
            if (row.getValue()[0] == 1) {
                assertEquals("only one customer is the logged-in one", null, loggedIn);
                loggedIn = row.getKey();
                assertEquals("the logged-in customer is selected", 1, row.getValue()[1]);
            }
        }
        assertTrue(loggedIn != null);
        // The repository's current customer must be the same one the table marks as logged in.
        assertEquals(loggedIn, repository.observeCurrentCustomer().blockingGet().getCustomerId());
        try (Cursor accounts = database.rawQuery("SELECT COUNT(*) FROM account_data WHERE customer_id = ?",
                new String[] {loggedIn})) {
            accounts.moveToFirst();
            assertTrue("the customers' accounts are stored", accounts.getLong(0) > 0);
        }
    }
}
