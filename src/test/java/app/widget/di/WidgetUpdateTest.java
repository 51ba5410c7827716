/*
 * Runs the balance-toggle interactor from WidgetUpdateInteractorFactory.newInstance inside a
 * Router attached under a root node. Every side effect is recorded as a string in one shared list:
 * the WidgetRepository proxy logs each call's name and first argument, the fetch supplier logs
 * fetch, and the close callback logs closed. Each test then asserts the complete ordered sequence
 * for one bank answer.
 */
package app.widget.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.widget4.WidgetRepository;
import b40.b_2;
import b40.w_2;
import functional.util.Either;
import functional.util.QueryResult;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The widget's balance toggle after its session is established (WidgetUpdateInteractorFactory's
 * interactor): showing the balances fetches them first and shows them only when the bank answered;
 * either way the widget leaves its loading state, is redrawn and the flow closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetUpdateTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Logs the method name, plus a space and the first argument when there are arguments.
     * updateCardVisibility returns a completed b_2, and every other call returns null.
     */
    private final WidgetRepository widget = (WidgetRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {WidgetRepository.class}, (proxy, method, args) -> {
                events.add(method.getName() + (args == null ? "" : " " + args[0]));
                return method.getName().equals("updateCardVisibility") ? b_2.from(Completable.complete()) : null;
            });

    private void toggle(boolean showBalance, QueryResult bankAnswer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new app.router.RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // Arguments: the repository, a fetch returning the given answer, the showBalance flag, and
        // the callback fired when the flow closes.
        root.attachChild(new Router(WidgetUpdateInteractorFactory.newInstance(widget,
                () -> { events.add("fetch"); return w_2.from(Single.just(bankAnswer)); },
                showBalance, () -> events.add("closed")), viewManager, null));
        // Runs the queued main-thread work so the whole flow has finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchedBalancesAreShown() {
        toggle(true, QueryResult.QuerySuccess.INSTANCE);

        // The widget is hidden first, then the fetch runs; on success, visibility true is stored
        // before the widget is unhidden, reloaded and closed.
        assertEquals(List.of("setWidgetHidden true", "fetch", "updateCardVisibility true",
                "setWidgetHidden false", "reloadWidgets", "closed"), events);
    }

    @Test
    public void balancesTheBankRefusedStayHidden() {
        toggle(true, new QueryResult.NetworkError(new Either.Right<>(List.of("Try later"))));

        // A NetworkError skips updateCardVisibility but still unhides, reloads and closes.
        assertEquals(List.of("setWidgetHidden true", "fetch", "setWidgetHidden false", "reloadWidgets", "closed"), events);
    }
}
