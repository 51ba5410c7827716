package app.di3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import app.core.factory.WidgetCardType;
import app.widget4.WidgetRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import factory.session.SessionState;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget's balance toggle from the start: a click on the widget's account container
 * reaches MainActivity, whose widget root (a plug-in of the root) attaches the scoped session's node;
 * with the scoped session that the login acquired, the widget update fetches the balances at the
 * bank and shows them (the widget's balance-shown setting).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBalanceToggleTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aContainerClickShowsTheBalances() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, 30_000);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        MainLooperWait.idleUntil(30_000, () -> component.scopedSessionRepositoryProvider.get().getSessionState()
                instanceof SessionState.ActiveSession);
        // The widget on the home screen; its container is tapped once it shows the chosen account.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity.getApplication()));
        int widgetId = widgets.createWidget(com.belleto.mobile.app.widget.AppWidgetProvider.class, R.layout.widget_info);
        WidgetRepository widget = component.widgetRepositoryProvider.get();
        widget.saveCardIds(List.of("LV01BANK0000000000001")).blockingAwait();
        MainLooperWait.idleUntil(30_000, () -> widgets.getViewFor(widgetId).findViewById(R.id.widget_account_list) != null);
        assertFalse(widget.isCardPromoted().blockingFirst());

        controller.newIntent(new Intent(activity, MainActivity.class)
                .setAction("com.belleto.mobile.widget.LIST_ITEM_CLICK")
                .putExtra("extra_account_fragment", WidgetCardType.CONTAINER)
                .putExtra("extra_account_shown_status", false));

        MainLooperWait.idleUntil(30_000, () -> widget.isCardPromoted().blockingFirst());
        assertTrue("the balances are shown", widget.isCardPromoted().blockingFirst());
        // ends once the overview shows the accounts, so that none of its work runs into the next test's start
        MainLooperWait.idleUntil(30_000, () -> LoginSteps.accountRows(activity) == 2);
    }
}
