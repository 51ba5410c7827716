/*
 * Checks syncing and the overview's start against a bank that lives for the whole class, so a
 * change one test makes at the bank carries into the next, while the repository is rebuilt before
 * each test. One sign-in supplies the shared api and customerId; openDatabase then builds a
 * SyncingAccountRepository whose local-read side throws on any call, so only its syncing paths
 * run. storedAccounts reads the synced rows back with SQL, and openOverview wires
 * OverviewInteractorImpl to a recording root whose screen list is what a test checks. The last
 * test instead inflates the main layout and reads back every TextView on screen.
 */
package app.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.selection.AccountDataSource;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.accounts.overview.ParserFactory;
import app.common.ActivityViewsKt;
import app.di.analytics.AnalyticsModuleImpl;
import app.di.analytics.RouterFactory;
import app.di3.BankStandIn;
import app.factory.pipeline.ModuleComponentImpl;
import app.feature3.FeatureRepository;
import app.listplugin.PluginMetadata;
import app.preferences3.AppPreferences;
import featuremodule.FeatureModuleFeatureImpl;
import org.junit.ClassRule;
import overview.OverviewNodeBuilder;
import org.robolectric.Robolectric;
import android.app.Application;
import android.database.Cursor;
import app.db.Database;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import app.factories.authentication.BankSession;
import app.architect.Router;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.overview4.OverviewCombinedInteractor;
import app.overview4.OverviewView;
import app.router.RouterAttachmentInteractor;
import app.router.RouterInteractor;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.overview.OverviewInteractorImpl;
import functional.util.Either;
import functional.util.QueryResult;
import io.reactivex.Maybe;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The overview's accounts: SyncingAccountRepository fetches the customer's accounts from
 * the bank's stand-in through the app's account queries and stores them, default first, with
 * their balances; choosing another default account at the bank leaves exactly that one default.
 * Opening the database creates the app's schema, these tables with it. The overview's root
 * (OverviewInteractorImpl) fetches them when none are stored, and shows the loading screen, then
 * the overview, or the bank's refusal with a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountOverviewSyncTest {

    /**
     * Class-wide, so every test talks to the same bank; a default account changed by one test
     * stays changed for the next unless it is put back.
     */
    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    /**
     * Set once in signIn and shared by every test; customerId is the first customer the session
     * sees.
     */
    private static AccountApi api;
    private static String customerId;

    /**
     * Taken from DatabaseRegistry in each test's setup, so storedAccounts and the DELETE
     * statements read the same database that the assertions find the synced rows in.
     */
    private Database database;
    /**
     * Rebuilt per test over the shared api, with the throwing local side made in openDatabase.
     */
    private SyncingAccountRepository repository;

    @BeforeClass
    public static void signIn() throws IOException {
        BankSession session = BankSession.signIn();
        customerId = session.firstCustomerId();
        api = session.api(AccountApi.class);
    }

    @Before
    public void openDatabase() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        database = DatabaseRegistry.getDatabase();
        // The local reads (AccountRepository) are not asked here: only the repository's own syncing is.
        AccountDataSource localReads = (AccountDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountDataSource.class}, (proxy, method, args) -> {
                    // Throws with the method's name as its message, so a stray call to the local
                    // reads is named in the failure.
                    throw new UnsupportedOperationException(method.getName());
                });
        repository = new SyncingAccountRepository(localReads, api);
    }

    /** Each stored account of the customer in its order: id, default flag, savings goal, deposit. */
    private List<String> storedAccounts() {
        List<String> rows = new ArrayList<>();
        // The inner join keeps only the balance in the account's main currency, so an account
        // yields one row per such balance and an account with no balance in that currency drops
        // out.
        try (Cursor cursor = database.getWritableDatabase().query(
                "SELECT a.account_id, a.is_default, a.savings_goal_description, b.deposit FROM account_data a "
                        + "JOIN balance_data b ON b.account_id = a.account_id AND b.currency = a.main_currency"
                        + " WHERE a.customer_id = ? ORDER BY a.ordering",
                new Object[] {customerId})) {
            while (cursor.moveToNext()) {
                // A NULL savings goal prints as null through string concatenation, which the first
                // test's pattern expects; ids must hold no spaces for the split on a space to
                // return them.
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
            }
        }
        return rows;
    }

    @Test
    public void theCustomersAccountsAreStoredDefaultFirstWithTheirBalances() {
        // Only the result's type is checked here; the stored rows read below show what was saved.
        assertTrue(repository.fetchAccountStatement(customerId).blockingGet() instanceof QueryResult.QuerySuccess);

        List<String> accounts = storedAccounts();
        assertEquals(2, accounts.size());
        // The default current account comes first: flag 1, no goal, and a deposit of 1520.35 with
        // any trailing zeros the stored decimal carries, so 1520.35 and 1520.3500 both match.
        assertTrue(accounts.get(0), accounts.get(0).matches("\\S+ 1 null 1520\\.350*"));
        // The savings account follows with flag 0 and its goal Holiday; the pattern takes 300,
        // 300. or 300.00.
        assertTrue(accounts.get(1), accounts.get(1).matches("\\S+ 0 Holiday 300(\\.0*)?"));
    }

    @Test
    public void anotherDefaultAccountLeavesExactlyThatOneDefault() {
        repository.fetchAccountStatement(customerId).blockingGet();
        // Row 1 is the non-default account at this point, since rows sort by ordering and the
        // default comes first after a fresh sync.
        String savings = storedAccounts().get(1).split(" ")[0];

        String main = storedAccounts().get(0).split(" ")[0];
        // The finally block puts the original default back even when an assertion fails, since the
        // bank's state outlives this test.
        try {
            assertTrue(repository.setDefaultAccount(customerId, savings).blockingGet() instanceof QueryResult.QuerySuccess);

            List<String> accounts = storedAccounts();
            // The rows keep their order but swap flags: the old default now reads 0 and the chosen
            // account 1.
            assertTrue(accounts.get(0), accounts.get(0).startsWith(main + " 0 "));
            assertTrue(accounts.get(1), accounts.get(1).startsWith(savings + " 1 "));
        } finally {
            // the bank's default as the other test expects it
            repository.setDefaultAccount(customerId, main).blockingGet();
        }
    }

    /** The overview's root as OverviewInteractorImpl drives it: each screen it asks for, in order. */
    private static final class RecordingOverviewRoot extends Router implements OverviewView {
        /**
         * Filled in call order, so a test compares the whole sequence of screens, not only the
         * last one.
         */
        final List<String> screens = new ArrayList<>();

        RecordingOverviewRoot(RouterInteractor<?> interactor) {
            super(interactor, new ViewManager(), null);
        }

        @Override public void showLoading() { screens.add("loading"); }
        @Override public void showNoAccounts() { screens.add("no accounts"); }
        @Override public void showContent() { screens.add("overview"); }
        @Override public void showError(Either<? extends Throwable, ? extends List<String>> error) {
            // The cast expects a Right holding the bank's messages, which List.toString prints in
            // brackets; a Left would fail the cast instead of being recorded.
            screens.add("retry: " + ((Either.Right<List<String>>) error).getValue());
        }
        /**
         * Completes without a value, so only the interactor's choice of screen is observed here.
         */
        @Override public Maybe<OverviewCombinedInteractor> observeOverviewFlow() { return Maybe.empty(); }
    }

    /** The overview of the customer opened on this device, its stored accounts counted from the table. */
    private RecordingOverviewRoot openOverview(String customer) {
        // Answers only observeAccountCount, counting this customer's rows in account_data on each
        // subscription, so rows stored by a sync change the next count.
        AccountDataSource localReads = (AccountDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountDataSource.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("observeAccountCount")) throw new UnsupportedOperationException(method.getName());
                    return b40.o_2.from(io.reactivex.Observable.fromCallable(() -> {
                        try (Cursor cursor = database.getWritableDatabase().query(
                                "SELECT COUNT(*) FROM account_data WHERE customer_id = ?", new Object[] {customer})) {
                            // COUNT(*) always returns one row, so moveToFirst needs no check; no
                            // stored rows reads as 0.
                            cursor.moveToFirst();
                            return cursor.getLong(0);
                        }
                    }));
                });
        OverviewInteractorImpl interactor = new OverviewInteractorImpl(new SyncingAccountRepository(localReads, api),
                new SelectedCustomer(customer, "Anna", CustomerType.values()[0]));
        RecordingOverviewRoot root = new RecordingOverviewRoot(interactor);
        // The tests read screens right after this returns, so they rely on the interactor
        // recording its screens during attachment.
        new RouterAttachmentInteractor().attachRouter(root);
        return root;
    }

    @Test
    public void theOverviewFetchesTheAccountsWhenNoneAreStoredAndThenShowsThem() {
        // With no rows the count is 0, which makes the interactor show loading, fetch, and then
        // show the overview.
        database.execSQL("DELETE FROM account_data");

        assertEquals(java.util.Arrays.asList("loading", "overview"), openOverview(customerId).screens);
        // The fetch made while opening stored both of the customer's accounts.
        assertEquals(2, storedAccounts().size());
    }

    @Test
    public void storedAccountsShowTheOverviewWithoutAsking() {
        // Syncing first makes the count non-zero, so the overview shows with no loading step and
        // no fetch.
        repository.fetchAccountStatement(customerId).blockingGet();

        assertEquals(java.util.Collections.singletonList("overview"), openOverview(customerId).screens);
    }

    @Test
    public void aRefusedFetchShowsTheBanksMessageWithARetry() {
        // A customer the session cannot see: nothing is stored for it, so a fetch is made and the
        // bank refuses it with a message.
        RecordingOverviewRoot root = openOverview("someone-else");

        assertEquals(java.util.Arrays.asList("loading", "retry: [Customer someone-else is not available to this user]"),
                root.screens);
    }

    /** Any interface whose calls the screen doesn't make here. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // Each call throws with the method's name, so a dependency the screen does touch fails
        // loudly rather than returning null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /**
     * Depth-first, parent before children, so texts come in layout order: for the accounts list,
     * each row's name and then its balance.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void theCombinedOverviewListsTheCustomersAccountsFromTheBank() {
        // Emptied so that any account shown has been fetched from the bank during this test.
        database.execSQL("DELETE FROM account_data");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the layout is inflated, so the layout's themed attributes resolve against it.
        activity.setTheme(lv.belleto.mobile.R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, lv.belleto.mobile.R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The overview as the customer's navigation builds it: its root over the accounts, the
        // combined overview with the accounts list plug-in.
        SyncingAccountRepository accounts = new SyncingAccountRepository(new AccountRepository(AppPreferences.Companion.create(
                activity.getSharedPreferences("accounts", Context.MODE_PRIVATE))), api);
        SelectedCustomer customer = new SelectedCustomer(customerId, "Anna", CustomerType.values()[0]);
        // Every dependency but the accounts, the customer and the view manager is a throwing proxy
        // from unused, so listing the accounts must not call them.
        PluginMetadata accountsList = RouterFactory.provideRouter(ParserFactory.newInstance(new AnalyticsModuleImpl.Builder(
                new AnalyticsModuleImpl.Parent(() -> accounts, () -> customer, () -> unused(app.device2.ActivityExecutor.class),
                        () -> unused(app.clipboard.TextCopier.class), () -> unused(app.inject.bottomsheet.BottomSheetComponent.Builder.class),
                        () -> unused(feature.plugins2.PluginComponent.Builder.class), () -> viewManager))));
        // Answers every call with true, so each feature the combined overview asks about counts as
        // on.
        FeatureRepository features = (FeatureRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FeatureRepository.class}, (proxy, method, args) -> true);
        // The keyed provider returns an Observable that never emits for any key; the plug-in set
        // holds only the accounts list and the other set is empty.
        ModuleComponentImpl.Builder combined = new ModuleComponentImpl.Builder(new ModuleComponentImpl.Parent(
                () -> features, () -> key -> io.reactivex.Observable.never(),
                () -> java.util.Collections.singleton(accountsList), java.util.Collections::emptySet, () -> viewManager));
        // The navigation's screen that the overview shows in.
        Router navigation = new Router(new RouterInteractor<Router>(), viewManager,
                app.common.ViewDetails.Companion.PrioritizedViewDetails(lv.belleto.mobile.R.layout.view_logged_out,
                        app.common.Priority.NORMAL, java.util.Collections.emptyMap(), java.util.Collections::emptySet));
        root.attachChild(navigation);
        // Runs the work queued by attaching the navigation before the overview is built beneath
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        navigation.attachChild(new OverviewNodeBuilder(new FeatureModuleFeatureImpl.Builder(activity.getApplication(),
                () -> viewManager, () -> accounts, () -> customer, combined)).getRouter());

        List<String> texts = new ArrayList<>();
        // the stored accounts are read on the io scheduler
        app.di3.MainLooperWait.idleUntil(20_000, () -> {
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("300.00 EUR");
        });
        // Collected once more outside the wait, so the assertions see a single fresh snapshot.
        texts.clear();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Each account's name (the IBAN where it has none) and balance, the default account first.
        assertEquals(texts.toString(), 4, texts.size());
        // The default account has no name, so its IBAN stands in the name's place, hence the LV
        // prefix; endsWith allows whatever the formatted amount puts before 520.35.
        assertTrue(texts.toString(), texts.get(0).startsWith("LV") && texts.get(1).endsWith("520.35 EUR"));
        assertEquals("Holiday", texts.get(2));
        assertEquals("300.00 EUR", texts.get(3));
    }
}
