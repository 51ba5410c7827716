package app.widget5;

import static org.junit.Assert.assertEquals;

import account.selection.AccountDataSource;
import android.app.Application;
import android.content.Context;
import app.cards.Card;
import app.db.d4_2;
import app.preferences3.AppPreferences;
import app.router.LazyStreamProvider;
import app.widget3.AccountWidgetStore;
import app.widget3.WidgetServiceFactory;
import com.belleto.mobile.business.widget.root.WidgetState;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The widget's state: DISABLED while no account is enrolled; with accounts it starts ENABLED, then a
 * data load shows LOADING even when balances are shown, and afterwards the balance setting decides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetStateTest {

    @Test
    public void loadingWinsOverTheBalanceSettingOnceAccountsAreEnrolled() throws Exception {
        // The queries run on the io scheduler, here one thread, so that the test can wait until
        // each step's queries have run.
        ExecutorService io = Executors.newSingleThreadExecutor();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            enrolledAccountsStates(io);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            io.shutdown();
        }
    }

    private void enrolledAccountsStates(ExecutorService io) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        AccountWidgetStore store = WidgetServiceFactory.newWidgetService(app,
                (AccountDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {AccountDataSource.class}, (proxy, method, args) -> null),
                new LazyStreamProvider<List<Card>>() {
                    @Override
                    public Observable<List<Card>> createStream() {
                        return Observable.just(List.of());
                    }
                },
                AppPreferences.Companion.create(app.getSharedPreferences("widget", Context.MODE_PRIVATE)));
        WidgetStateSource states = ServiceFactory.newService(store);

        assertEquals(WidgetState.DISABLED, states.invoke().blockingFirst());

        store.saveCardIds(List.of("LV01BANK0000000000001")).blockingAwait();
        TestObserver<WidgetState> observed = states.invoke().test();
        observed.awaitCount(1);
        // ENABLED comes first, then the task that gave it subscribes the states' streams, whose
        // queries it queues: two rounds of the queue run them
        io.submit(() -> { }).get();
        io.submit(() -> { }).get();
        store.updateCardVisibility(true).blockingAwait();
        store.setWidgetHidden(true);
        store.setWidgetHidden(false);

        observed.assertValues(WidgetState.ENABLED, WidgetState.SHOWING_BALANCES,
                WidgetState.LOADING, WidgetState.SHOWING_BALANCES);
    }
}
