/*
 * Sets up the PFM data the screen reads before the screen exists. The customer repository fetches
 * the current customer, the self-employed customer's id is read from the customer_data table and
 * marked as selected for PFM, and the categories are fetched. The screen is then attached as a
 * child of a Router on a plain Activity whose main layout was inflated into a ViewManager, with
 * each dependency passed as a lambda to the network component's factory. Back clicks come from a
 * PublishSubject, and the node's listener sets a flag the test waits on.
 */
package app.pfm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account3.AccountApi;
import app.account3.SyncingAccountRepository;
import app.api.di.ApiComponent;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.database.mapping.StatementApi;
import app.database.mapping.StatementFactory;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import app.factories.authentication.BankSession;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.network.sdk.NetworkComponentImpl;
import app.pfm.data.PfmCategoriesApi;
import app.pfm.data.PfmCategoryRepository;
import app.router.RouterInteractor;
import account.selection.AccountDataSource;
import b40.o_2;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.business.customer.CustomerType;
import customer.CustomerApi;
import customer.CustomerRepository;
import customer.PfmStatusRepository;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Personal finance: the PFM screen as its node builder and component build it, for a
 * customer onboarded to PFM (Anna's self-employed customer, who spent today), against the bank's
 * stand-in: this month's statement is fetched, and
 * the screen lists the totals, the expenses header and one row per expense category of the month
 * (the PFM categories fetched first, as the app stores them); a back click ends the session
 * through the node's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PfmScreenTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    /**
     * One sign-in serves the whole class; its api() builds each Retrofit service the test needs.
     */
    private static BankSession session;

    @BeforeClass
    public static void signIn() throws java.io.IOException {
        session = BankSession.signIn();
    }

    /**
     * Proxy for collaborators the test leaves unused: isEnabled answers false, so feature checks
     * read as off, and any other method throws UnsupportedOperationException naming that method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(PfmScreenTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals("isEnabled")) return false;
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void theMonthsExpensesShowByCategoryAndBackEndsTheSession() throws Exception {
        BelletoApplication app = (BelletoApplication) RuntimeEnvironment.getApplication();
        PfmStatusRepository profiles = new PfmStatusRepository();
        CustomerRepository customers = new CustomerRepository(session.api(CustomerApi.class), profiles,
                new SyncingAccountRepository(unused(AccountDataSource.class), session.api(AccountApi.class)),
                unused(FeatureRepository.class));
        // Blocks until the current customer result arrives; the customer_data row is queried only
        // after this fetch has completed.
        customers.getCurrentCustomerResult().blockingGet();
        String customerId;
        // Looks the customer up by the stored name; assertTrue fails the test when no row has that
        // name.
        try (Cursor row = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT customer_id FROM customer_data WHERE name = ?", new String[] {"Anna Ozola IK"})) {
            assertTrue(row.moveToFirst());
            customerId = row.getString(0);
        }
        profiles.setCustomerSelected(customerId, true).blockingAwait();
        PfmCategoryRepository categories = new PfmCategoryRepository(session.api(PfmCategoriesApi.class), app.getAppComponent().getBuilder());
        categories.fetchCategories().blockingGet();

        // The theme is set before the layout is inflated, so that the layout's themed attributes
        // resolve against it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        PublishSubject<Unit> backClicks = PublishSubject.create();
        AtomicBoolean sessionEnded = new AtomicBoolean();
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // Each dependency is given as a lambda to the factory; backClicks reaches the node this
        // way, so an onNext on the subject acts as a back press.
        root.attachChild(new PfmNodeBuilder(new NetworkComponentImpl.Factory(() -> customers,
                () -> StatementFactory.newInstance(session.api(StatementApi.class)), () -> categories,
                () -> new SelectedCustomer(customerId, "Anna Ozola IK", CustomerType.SELF_EMPLOYED),
                () -> unused(ApiComponent.Builder.class), () -> o_2.from(backClicks), () -> viewManager))
                .setListener(() -> sessionEnded.set(true))
                .getRouter());

        RecyclerView list = activity.findViewById(R.id.pfmRecyclerView);
        // Waits up to 30 seconds for more than three items, so that index 3, the first category
        // row, exists before it is read.
        MainLooperWait.idleUntil(30_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        PfmAdapter adapter = (PfmAdapter) list.getAdapter();
        assertTrue(adapter.getItems().get(0) instanceof PfmListItem.TotalsItem);
        assertTrue(adapter.getItems().get(3) instanceof PfmListItem.CategoryItem);
        // View holders exist only for positions that have been laid out, so the list is measured
        // and laid out at 1080 by 4000 pixels before holders 2 and 3 are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(app.getString(R.string.headerTitle),
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        TextView firstCategory = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.expenseCategoryNameView);
        assertTrue(firstCategory.getText().length() > 0);

        // One back click should end the session through the listener; the wait gives the main
        // looper up to 5 seconds to deliver it.
        backClicks.onNext(Unit.INSTANCE);
        MainLooperWait.idleUntil(5_000, sessionEnded::get);
        assertTrue(sessionEnded.get());
    }
}
