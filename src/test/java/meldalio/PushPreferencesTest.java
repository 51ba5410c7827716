package meldalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.factories.search.PushRepository;
import app.json.factory.PushPreferencesRepository;
import app.json.factory.PushPreferencesService;
import app.overview.nodes.NodeView;
import app.router.StreamProvider;
import com.belleto.mobile.business.push.PushNotificationStatus;
import com.belleto.mobile.business.push.preferences.MeldaLioInteractorImpl;
import com.squareup.moshi.Moshi;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.Unit;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Push preferences against the bank's stand-in: with push enabled, the preferences
 * screen lists the main toggle and each customer's notification settings as the bank keeps them,
 * and a click on a setting changes it at the bank and in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPreferencesTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    /**
     * Shared by the interactor's repository and by bankSetting's fresh load, so both read the same
     * customer's data at the bank.
     */
    private static BankSession session;

    /**
     * Every state the presenter hands to the screen, oldest first; items() reads the newest one
     * that carries items.
     */
    private final List<PushPreferencesViewState> rendered = new ArrayList<>();
    /**
     * The screen hands this subject to the presenter as its action stream, so onNext here acts as
     * a click.
     */
    private final PublishSubject<PreferenceClick> clicks = PublishSubject.create();

    @BeforeClass
    public static void signIn() throws IOException {
        session = BankSession.signIn();
    }

    /**
     * Refresh and back requests never emit, so clicks are the only user input that reaches the
     * presenter.
     */
    private class Screen implements PushPreferencesInput, ViewListener {
        @Override public Observable<PreferenceClick> getObservePreferenceActions() { return clicks; }
        @Override public Observable<Unit> getObserveRefreshRequests() { return Observable.never(); }
        @Override public Observable<Unit> getObserveBackClicks() { return Observable.never(); }
        @Override public void accept(PushPreferencesViewState state) { rendered.add(state); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    /**
     * Reports push as ENABLED through observePushServiceState. Any other method throws, so an
     * unexpected call fails the test.
     */
    private static PushRepository pushEnabled() {
        return (PushRepository) Proxy.newProxyInstance(PushPreferencesTest.class.getClassLoader(),
                new Class<?>[] {PushRepository.class}, (proxy, method, args) -> {
                    if (method.getName().equals("observePushServiceState")) {
                        return b40.o_2.t0(PushNotificationStatus.ENABLED);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    /**
     * Scans from the newest state back and skips states with null items. It returns the first part
     * of the newest item pair, or an empty list if nothing has been rendered yet.
     */
    private List<PreferenceItem> items() {
        for (int i = rendered.size() - 1; i >= 0; i--) {
            if (rendered.get(i).getItems() != null) return rendered.get(i).getItems().getFirst();
        }
        return List.of();
    }

    /**
     * Null when no item has the id. If the item with that id is not a toggle, the cast throws
     * ClassCastException.
     */
    private PreferenceItem.PreferenceToggle toggle(String id) {
        return items().stream().filter(it -> it.getId().equals(id))
                .map(it -> (PreferenceItem.PreferenceToggle) it).findFirst().orElse(null);
    }

    /**
     * Polls at most 1500 times, idling the main looper and sleeping 20 ms each time, for about 30
     * seconds. The sleep gives the bank calls on other threads time to answer. On timeout it
     * returns quietly, and the assertions that follow report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void listsTheBanksSettingsAndChangesOneOfThem() throws IOException {
        MainThreadSchedulers.mainThreadScheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
        String customerId = session.firstCustomerId();
        // Every subscription to these providers gets an error, so any use of them shows up as a
        // failure.
        @SuppressWarnings("unchecked")
        StreamProvider<Single<QueryResult>> notUsed = (StreamProvider<Single<QueryResult>>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {StreamProvider.class},
                (proxy, method, args) -> Single.error(new UnsupportedOperationException()));
        NodeView nodes = (NodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {NodeView.class},
                (proxy, method, args) -> null);
        MeldaLioInteractorImpl interactor = new MeldaLioInteractorImpl(pushEnabled(),
                new PushPreferencesRepository(session.api(PushPreferencesService.class), new Moshi.Builder().build()),
                notUsed, notUsed, nodes);
        PushPreferencesPresenter presenter = new PushPreferencesPresenter(interactor);
        presenter.start();
        presenter.attach(new Screen());

        // The toggle's id is "SERVICE" followed by the customer id, e.g. customer "42" gives
        // "SERVICE42".
        String serviceId = "SERVICE" + customerId;
        waitFor(() -> toggle(serviceId) != null);
        PreferenceItem.PreferenceToggle main = toggle("mainToggle");
        assertNotNull(main);
        assertEquals(true, main.getEnabled());
        // The state before the click is read first, so the test holds whichever way the bank
        // starts.
        boolean before = toggle(serviceId).getEnabled();

        clicks.onNext(toggle(serviceId).getAction());
        // Both conditions are needed: the value can flip while the toggle still shows loading.
        waitFor(() -> toggle(serviceId).getEnabled() != before && !toggle(serviceId).getLoading());

        assertEquals(!before, toggle(serviceId).getEnabled());
        // The new load must hold exactly one SERVICE setting for this customer, equal to the
        // flipped value.
        assertEquals(List.of(!before), bankSetting(customerId));
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    /** The SERVICE setting of the customer as the bank now gives it to a new load. */
    private static List<Boolean> bankSetting(String customerId) {
        // A new repository is built so the value comes from a fresh load at the bank rather than
        // from what the interactor's repository holds. loadPreferences blocks until that load
        // finishes, and observePreferences then gives its result.
        PushPreferencesRepository fresh = new PushPreferencesRepository(session.api(PushPreferencesService.class), new Moshi.Builder().build());
        fresh.loadPreferences().blockingGet();
        return fresh.observePreferences().blockingFirst().stream()
                .filter(customer -> customer.getCustomerId().equals(customerId))
                .flatMap(customer -> customer.getPreferences().stream())
                .filter(preference -> preference.getType().name().equals("SERVICE"))
                .map(preference -> preference.getEnabled())
                .collect(Collectors.toList());
    }
}
