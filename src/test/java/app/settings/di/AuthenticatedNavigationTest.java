/*
 * Builds the logged-in navigation router from SettingsComponentImpl and checks its bar and screens
 * inside a Robolectric activity. The parent supplies the shared view manager, a back relay, a
 * feature repository whose proxy answers false to every call, and two features as factories keyed
 * by item details. The overview feature also subscribes to the reselect stream for its key. The
 * test reads the bar's item views and the navigation's single child router. It clicks items, emits
 * back through the relay, and after each step idles the main looper so the queued navigation work
 * has finished before it checks the screen shown and which item is selected.
 */
package app.settings.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.di.api.CustomerModule;
import app.factories.core.NavigationItemDetails;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow2.FlowNode;
import com.belleto.mobile.business.customer.CustomerType;
import app.lockscreen.ActivitySignalRelay;
import app.router.RouterInteractor;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.flow.AuthenticationNodeLoader;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The logged-in navigation as the customer node builds it (SettingsComponent.Builder): the bar
 * shows the customer's navigation items in their order, the first one's screen opens, a click on
 * another item opens its screen, back returns to the item shown before, and a click on the item
 * shown reselects it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthenticatedNavigationTest {

    /**
     * One instance is shared by the activity's inflation, the component and every screen, so they
     * all see the same views.
     */
    private final ViewManager viewManager = new ViewManager();

    /**
     * Gives every item the same icon. The order value, not the map's order, decides an item's
     * place in the bar.
     */
    private static NavigationItemDetails item(String key, int order, int title) {
        return new NavigationItemDetails() {
            @Override public String getKey() { return key; }
            @Override public int getTitleResId() { return title; }
            @Override public int getIconResId() { return R.drawable.ic_settings; }
            @Override public int getOrder() { return order; }
        };
    }

    /** A feature's screen's interactor: the screen's node (each feature's node is a flow node). */
    static class ScreenInteractor extends RouterInteractor<Router> implements FlowNode {
    }

    /** A feature's screen: a node of the navigation. */
    static class OverviewScreen extends Router {
        /**
         * Each screen gets its own interactor, so each is a flow node of its own.
         */
        OverviewScreen(ViewManager viewManager) {
            super(new ScreenInteractor(), viewManager, null);
        }
    }

    /**
     * A subclass of OverviewScreen, but shown() compares exact classes, so the two screens stay
     * distinct.
     */
    static class CardsScreen extends OverviewScreen {
        CardsScreen(ViewManager viewManager) {
            super(viewManager);
        }
    }

    /** The class of the one screen that the navigation shows. */
    private static Class<?> shown(Router navigation) {
        // Exactly one child at a time: opening another item replaces the screen rather than
        // stacking it.
        assertEquals(1, navigation.getChildren().size());
        return navigation.getChildren().getFirst().getClass();
    }

    /**
     * Runs the main looper's queued tasks so clicks and back signals take effect before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemsOpenTheirScreensAndBackReturns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Map<NavigationItemDetails, Function2<CustomerModule, AuthenticationNodeLoader, Function0<Router>>> features =
                new LinkedHashMap<>();
        // Given in the opposite order: the bar and the first screen follow the items' order.
        features.put(item("feature_cards", 30, R.string.cards_title), (customer, reselects) -> () ->
                new CardsScreen(viewManager));
        java.util.List<Object> overviewReselects = new java.util.ArrayList<>();
        // When the component calls this factory, it subscribes to the overview's reselect stream
        // and records each emission, so the list counts reselects.
        features.put(item("feature_overview", 10, R.string.overview_title), (customer, reselects) -> {
            reselects.loadAuthenticationNode("feature_overview").subscribe(overviewReselects::add);
            return () -> new OverviewScreen(viewManager);
        });
        ActivitySignalRelay backManager = new ActivitySignalRelay();
        FeatureRepository featureRepository = (FeatureRepository) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FeatureRepository.class},
                (proxy, method, args) -> false);
        // The customer module's list view is a proxy answering null. SettingsModule provides the
        // remaining bindings.
        SettingsComponent component = new SettingsComponentImpl.Builder(
                new SettingsComponentImpl.Parent(() -> viewManager, () -> backManager,
                        () -> featureRepository, features))
                .customerModule(new CustomerModule(
                        new SelectedCustomer("c1", "Anna", CustomerType.PRIVATE),
                        (CustomerListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class<?>[] {CustomerListView.class}, (proxy, method, args) -> null)))
                .module(SettingsModule.INSTANCE)
                .build();
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        // The root is attached before the navigation goes under it.
        root.attach(m9.c_2.E1(), "", "", "", "");
        Router navigation = component.getRouter();
        root.attachChild(navigation);
        idle();

        ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        // One view in the bar for each of the two features.
        assertEquals(2, bar.getChildCount());
        // Overview, with order 10, comes first even though it was put in the map second. The check
        // needs overview_title to resolve to "Overview".
        assertEquals("Overview", ((TextView) bar.getChildAt(0).findViewById(R.id.navigation_item_text))
                .getText().toString());
        // The first item's screen opens without a click.
        assertEquals(OverviewScreen.class, shown(navigation));
        assertTrue(bar.getChildAt(0).isSelected());

        View cardsItem = bar.getChildAt(1);
        // A click on an item that is not shown opens its screen in place of the current one.
        cardsItem.performClick();
        idle();
        assertEquals(CardsScreen.class, shown(navigation));
        assertTrue(cardsItem.isSelected());

        // A back signal through the relay.
        backManager.emitPendingSignal();
        idle();
        // Back returns to the screen shown before the cards and moves the selection with it.
        assertEquals(OverviewScreen.class, shown(navigation));
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(cardsItem.isSelected());

        // A click on the item already shown reselects it: its feature hears of it, and only then.
        assertTrue(overviewReselects.isEmpty());
        // The overview is shown and selected now, so this click is a reselect.
        bar.getChildAt(0).performClick();
        idle();
        // Exactly one reselect, and the screen is unchanged.
        assertEquals(1, overviewReselects.size());
        assertEquals(OverviewScreen.class, shown(navigation));
    }
}
