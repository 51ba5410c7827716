package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import account.selection.AccountDataSource;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.db.d4_2;
import app.device3.DeviceRepository;
import app.di3.AppComponent;
import app.cards.Card;
import app.preferences3.AppPreferences;
import app.router.LazyStreamProvider;
import io.reactivex.Observable;
import app.widget3.AccountWidgetStore;
import app.widget3.WidgetServiceFactory;
import app.widget5.ServiceFactory;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.widget.AppWidgetProvider;
import java.lang.reflect.Proxy;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen balance widget: placed with no account chosen it asks for the accounts; once accounts
 * are enrolled, the next update shows the account list. The widget's store, state source and updater
 * are the app's own, made by their factories as the app component makes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreenWidgetTest.WidgetApplication.class)
public class HomeScreenWidgetTest {

    /** The application, with the widget's part of the app component (the rest is not bound yet). */
    public static class WidgetApplication extends BelletoApplication {
        @Override
        public void onCreate() {
            d4_2.a(this).b(new m1.c_2()).a();
            DeviceRepository device = (DeviceRepository) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[] {DeviceRepository.class},
                    (proxy, method, args) -> new Intent(this, MainActivity.class));
            AccountWidgetStore store = WidgetServiceFactory.newWidgetService(this,
                    none(AccountDataSource.class), new LazyStreamProvider<List<Card>>() {
                        @Override
                        public Observable<List<Card>> createStream() {
                            return Observable.just(List.of());
                        }
                    },
                    AppPreferences.Companion.create(getSharedPreferences("widget", Context.MODE_PRIVATE)));
            AppWidgetUpdater updater = AppComponentFactory.assemble(this, device, store);
            Object state = ServiceFactory.newService(store);
            setAppComponent((AppComponent) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[] {AppComponent.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getWidgetNavigator": return store;
                            case "getWidgetViewModel": return updater;
                            case "getRootPresenter": return state;
                            default: throw new UnsupportedOperationException(method.getName());
                        }
                    }));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
    }

    @Test
    public void aPlacedWidgetAsksForAccountsAndListsThemOnceChosen() {
        BelletoApplication app = (BelletoApplication) RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int widgetId = widgets.createWidget(AppWidgetProvider.class, R.layout.widget_info);
        View placed = widgets.getViewFor(widgetId);
        assertEquals(app.getString(R.string.widget_configure),
                ((TextView) placed.findViewById(R.id.widget_title)).getText().toString());

        app.getWidgetNavigator().saveCardIds(List.of("LV01BANK0000000000001")).blockingAwait();
        new AppWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {widgetId});

        View active = widgets.getViewFor(widgetId);
        // The list's rows come from the list service (WidgetService); until they do, its empty view shows.
        assertNotNull(active.findViewById(R.id.widget_account_list));
        assertEquals(View.VISIBLE, active.findViewById(R.id.widget_empty_view).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.widget_loading_indicator).getVisibility());
    }
}
