package customerselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import account.selection.AccountDataSource;
import android.app.Activity;
import android.app.KeyguardManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account3.AccountApi;
import app.account3.SyncingAccountRepository;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.customer.selection.CustomerSelectionScreenBuilder;
import app.db.Database;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import app.device2.DeviceRepositoryImpl;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.feature3.FeatureRepository;
import app.login.domain.LoginCredentialsRepository;
import app.preferences3.AppPreferences;
import app.router.RouterInteractor;
import customer.CustomerApi;
import customer.CustomerRepository;
import customer.PfmStatusRepository;
import functional.util.Absent;
import java.lang.reflect.Proxy;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The customer selection screen, as CustomerSelectionScreenBuilder builds it through its component,
 * for a user of the bank's stand-in with three customers: the refresh stores them, the list shows
 * the private ones (a self-employed person's too) and the company in their sections, and a click on
 * a customer selects it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomerSelectionScreenTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static BankSession session;

    @BeforeClass
    public static void signIn() throws java.io.IOException {
        session = BankSession.signIn();
    }

    /**
     * Proxy for dependencies the screen should not need. isEnabled answers false,
     * observeLastLoggedInUserId emits a single Absent value, and any other call, Object methods
     * included, throws UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(CustomerSelectionScreenTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals("isEnabled")) return false;
                    if (method.getName().equals("observeLastLoggedInUserId")) return io.reactivex.Observable.just(Absent.INSTANCE);
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void theUsersCustomersShowInTheirSectionsAndAClickSelectsOne() {
        // setup runs the activity through create, start and resume before the theme is set. The
        // theme therefore affects views inflated later, such as the main layout below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        d4_2.a(activity.getApplication()).b(new m1.c_2()).a();
        Database database = DatabaseRegistry.getDatabase();
        // The same repository instance is handed to the screen's component below, so the screen
        // reads the customers that this refresh stores.
        CustomerRepository customers = new CustomerRepository(session.api(CustomerApi.class), new PfmStatusRepository(),
                new SyncingAccountRepository(unused(AccountDataSource.class), session.api(AccountApi.class)),
                unused(FeatureRepository.class));
        // The logged-in customer's node has loaded the customers before its profile offers this screen.
        customers.getCurrentCustomerResult().blockingGet();

        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The screen is attached under this parent rather than under the root. The parent shows
        // the logged-out layout at normal priority, with no presenter factories and no view
        // listeners.
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);
        // Every dependency the component asks for is given through a supplier. Only the device
        // repository, the customer repository, the two node builders and the view manager are real
        // objects. One stream is Observable.never, which emits nothing.
        Router screen = new CustomerSelectionScreenBuilder(new CustomerSelectionFeatureImpl.Builder(
                () -> new DeviceRepositoryImpl(activity.getApplication(), activity.getSystemService(KeyguardManager.class),
                        AppPreferences.Companion.create(activity.getSharedPreferences("app", 0))), () -> customers,
                () -> unused(app.di.expenses.BankInfoRepository.class),
                () -> unused(app.di.firebase.FirebaseAnalyticsTracker.class),
                () -> unused(LoginCredentialsRepository.class), () -> unused(app.router.StreamProvider.class),
                () -> unused(app.flow2.FlowExecutionSource.class),
                () -> new preferences.PreferenceNodeBuilder(unused(app.di.NodeComponent.Builder.class)),
                () -> new app.providers.sixth.PrivacySettingsNodeBuilder(unused(privacy.PrivacySettingsComponent.Builder.class)),
                () -> unused(FeatureRepository.class), io.reactivex.Observable::never, () -> viewManager))
                .setListener(() -> { })
                .getRouter();
        parent.attachChild(screen);

        // The list is looked up once. waitFor then polls its child views, which appear only after
        // the screen has loaded the customers and the looper has run layout.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.customer_selection);
        waitFor(() -> rowOf(list, "Ozola Design SIA") != null);
        // Indexes are child views, not adapter positions. The five rows are the private separator,
        // two private customers, the business separator and the company, which assumes all of them
        // fit on screen without scrolling.
        assertEquals(activity.getString(R.string.customer_selection_separator_private_customers),
                textAt(list, 0));
        assertEquals("Anna Ozola", textAt(list, 1));
        assertEquals("Anna Ozola Ik", textAt(list, 2));
        assertEquals(activity.getString(R.string.customer_selection_separator_business_customers),
                textAt(list, 3));
        assertEquals("Ozola Design Sia", textAt(list, 4));

        // Clicking the company row is expected to write its selection to the table first and then
        // move the checked icon to it.
        rowOf(list, "Ozola Design SIA").performClick();
        waitFor(() -> "Ozola Design SIA".equals(selectedCustomer(database)));
        waitFor(() -> rowOf(list, "Ozola Design SIA").findViewById(R.id.customer_selection_profile_icon_checked)
                .getVisibility() == View.VISIBLE);
        // Once the company is selected, the private customer's row shows no check mark.
        assertEquals(View.GONE, rowOf(list, "Anna Ozola")
                .findViewById(R.id.customer_selection_profile_icon_checked).getVisibility());
    }

    /**
     * Returns the name of the first row with selected = 1, or null when no customer is selected.
     */
    private static String selectedCustomer(Database database) {
        try (Cursor rows = database.rawQuery("SELECT name FROM customer_data WHERE selected = 1", null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }

    /**
     * Reads a row's customer name, or the separator title when the row has no name view.
     */
    private static String textAt(ViewGroup list, int position) {
        View row = list.getChildAt(position);
        TextView name = row.findViewById(R.id.customer_selection_profile_name);
        return (name != null ? name : (TextView) row.findViewById(R.id.list_item_separator_title)).getText().toString();
    }

    /**
     * Returns the first laid-out row whose name matches ignoring case, or null when no such row
     * has been laid out yet.
     */
    private static View rowOf(ViewGroup list, String customerName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.customer_selection_profile_name);
            // The rows show the names with each word capitalized.
            if (name != null && customerName.equalsIgnoreCase(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is on the wall clock, so the wait fails after ten real seconds instead of
        // looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not show it in time");
            // Lets the main looper's clock move on too, so the list's layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                // The real sleep gives work on other threads time to finish, since idling the
                // looper does not run it.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
