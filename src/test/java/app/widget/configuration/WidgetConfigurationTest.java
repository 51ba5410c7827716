/*
 * Builds the widget-configuration node for widget 7 under a root Router in a Robolectric activity,
 * over a real widget store kept in shared preferences and proxies that answer for the account
 * service, customer query, lifecycle and activity executor. open does all the wiring and takes the
 * customer query as its parameter, so the two tests differ only in what that query returns. A
 * trampoline scheduler makes main-thread work synchronous. idleUntil pumps the looper and waits
 * real time until a view condition holds, and reset undoes the scheduler override after each test.
 */
package app.widget.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.selection.AccountDataSource;
import account.selection.AccountService;
import account.selection.AccountSummary;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.architect.MainThreadSchedulers;
import app.architect.Router;
import app.cards.Card;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.db.d4_2;
import app.device2.ActivityExecutor;
import app.device3.LifecycleSource;
import app.domain.Customer;
import app.factories.core3.CustomerListView;
import app.preferences3.AppPreferences;
import app.router.LazyStreamProvider;
import app.router.RouterInteractor;
import app.widget3.AccountWidgetStore;
import app.widget3.WidgetServiceFactory;
import com.belleto.mobile.business.account.AccountType2;
import com.belleto.mobile.business.customer.CustomerType;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prilaren.PluginHost;
import widgetcomponent.WidgetConfigurationComponentImpl;

/**
 * The home-screen widget's configuration, as its node builder and component build it over the
 * widget's own store: the customer's accounts are listed under the customer's name, completion is
 * offered once an account is chosen, and completing saves the choice for the widget, confirms the
 * placement to the launcher and hands the node back to its host; a refused query shows the bank's
 * message until a retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetConfigurationTest {

    @After
    public void reset() {
        MainThreadSchedulers.mainThreadScheduler = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Built by open and read back after completion to see which card ids were saved.
     */
    private AccountWidgetStore store;
    private Activity activity;
    /**
     * Collects each object the node passes to its PluginHost listener; completion is expected to
     * add exactly one.
     */
    private final List<Object> handedBack = new ArrayList<>();

    /** Opens the configuration for widget 7, as its node builder and component build it. */
    private void open(Single<QueryResult> customerQuery) {
        // The trampoline runs main-thread work at once on the calling thread, so view updates
        // happen inside the test's own calls.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        Application app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        // none makes every AccountDataSource call throw, so the configuration has to get its
        // accounts from AccountService; cards come from a stream that emits one empty list.
        store = WidgetServiceFactory.newWidgetService(app, none(AccountDataSource.class),
                new LazyStreamProvider<List<Card>>() {
                    @Override
                    public Observable<List<Card>> createStream() {
                        return Observable.just(List.of());
                    }
                },
                AppPreferences.Companion.create(app.getSharedPreferences("widget", Context.MODE_PRIVATE)));
        AccountSummary account = new AccountSummary("LV01BANK0000000000001", customer("Anna Berzina"),
                "LV01BANK0000000000001", "Everyday", true, AccountType2.CURRENT, "120.00 EUR");
        // Only the named method answers; any other call on these proxies throws
        // UnsupportedOperationException with that method's name.
        AccountService accounts = answering(AccountService.class, "fetchAllSummaries",
                b40.o_2.from(Observable.just(List.of(account))));
        CustomerListView customers = answering(CustomerListView.class, "getCustomerResult", customerQuery);
        // A lifecycle stream that never emits.
        LifecycleSource lifecycle = answering(LifecycleSource.class, "getLifecycleState", b40.o_2.from(Observable.never()));

        // The placement carries widget id 7, which completion must echo in the result intent.
        Intent placement = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        activity = Robolectric.buildActivity(Activity.class, placement).setup().get();
        // Runs the Function1 passed as the second argument against the test's activity at once; it
        // assumes every executor method takes its block in that position.
        ActivityExecutor inActivity = (ActivityExecutor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivityExecutor.class}, (proxy, method, args) -> {
                    @SuppressWarnings("unchecked")
                    Function1<Activity, Unit> block = (Function1<Activity, Unit>) args[1];
                    return block.invoke(activity);
                });
        ViewManager viewManager = new ViewManager();
        // Inflating activity_main into viewManager puts the node's views into the test activity,
        // where findViewById finds them.
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        PluginHost host = handedBack::add;
        // The component builder takes its providers in this order: store, accounts, customers,
        // lifecycle, executor, a Unit stream that never emits, view manager.
        root.attachChild(new WidgetConfigurationNodeBuilder(new WidgetConfigurationComponentImpl.Builder(
                () -> store, () -> accounts, () -> customers, () -> lifecycle, () -> inActivity,
                () -> b40.o_2.from(Observable.<Unit>never()), () -> viewManager))
                .setListener(host)
                .getRouter());
    }

    @Test
    public void aChosenAccountIsSavedForTheWidgetAndThePlacementConfirmed() {
        open(Single.just(QueryResult.QuerySuccess.INSTANCE));

        RecyclerView list = activity.findViewById(R.id.widgetConfigurationList);
        View complete = activity.findViewById(R.id.completeBtn);
        // Once loaded there are three children: the customer's name at index 1 and the single
        // account row at index 2.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("Anna Berzina", ((TextView) list.getChildAt(1)).getText().toString());
        View accountRow = list.getChildAt(2);
        assertEquals("Everyday", ((TextView) accountRow.findViewById(R.id.label_account_name)).getText().toString());
        // Completion stays disabled until an account is chosen.
        assertFalse(complete.isEnabled());

        accountRow.performClick();
        idleUntil(complete::isEnabled);
        complete.performClick();
        idleUntil(activity::isFinishing);

        // Completing saved the account's id as the widget's only card id, set RESULT_OK with
        // widget id 7 for the launcher, and handed the node back once.
        assertEquals(List.of("LV01BANK0000000000001"), store.getCardIds().blockingGet());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(1, handedBack.size());
    }

    @Test
    public void aRefusedCustomerQueryShowsTheBanksMessageAndRetryAsksAgain() {
        int[] asked = new int[1];
        // defer builds a fresh answer for each subscription: the first query, counted in asked,
        // gets an Error whose right side carries the message, and every later one succeeds.
        open(Single.defer(() -> Single.just(++asked[0] == 1
                ? new QueryResult.Error(functional.util.EitherExtensionsKt.right(List.of("Service unavailable")))
                : QueryResult.QuerySuccess.INSTANCE)));

        View errors = activity.findViewById(R.id.fullScreenErrorViews);
        idleUntil(() -> errors.getVisibility() == View.VISIBLE);
        assertEquals("Service unavailable",
                ((TextView) activity.findViewById(R.id.errorTitleView)).getText().toString());
        // The content is INVISIBLE, not GONE, while the error shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contentViewsGroup).getVisibility());

        activity.findViewById(R.id.errorRetryBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.contentViewsGroup).getVisibility() == View.VISIBLE);
        // Exactly two queries: the first load and the one the retry started.
        assertEquals(2, asked[0]);
        assertEquals(View.GONE, errors.getVisibility());
    }

    private static void idleUntil(BooleanSupplier condition) {
        // Idles at least once: the shared click guard opens again only when the main looper runs.
        int i = 0;
        // Each round advances the main looper's clock by 50 ms and parks 50 ms of real time; after
        // 200 rounds, about 10 s, it stops.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // the stored widget's queries run on the io scheduler: real time for them too
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        } while (++i < 200 && !condition.getAsBoolean());
        // Checked once more here, so a condition that was never met fails the test with an
        // assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static Customer customer(String name) {
        // A private, active customer with the fixed id C1; only the name varies.
        return new Customer() {
            @Override public String getId() { return "C1"; }
            @Override public String getName() { return name; }
            @Override public CustomerType getType() { return CustomerType.PRIVATE; }
            @Override public boolean isActive() { return true; }
            @Override public boolean isBusinessCustomer() { return false; }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, String name, Object answer) {
        // Proxy also routes equals, hashCode and toString through this handler, so those throw too
        // unless named.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals(name)) {
                return answer;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static <T> T none(Class<T> type) {
        // The empty name matches no method, so every call throws.
        return answering(type, "", null);
    }
}
