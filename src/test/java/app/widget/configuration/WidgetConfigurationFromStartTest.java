package app.widget.configuration;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.widget.AppWidgetProvider;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget's configuration, from the start: a placed widget's header (no account chosen
 * yet) opens the app (MainActivity with Android's APPWIDGET_CONFIGURE, the app's intent matchers);
 * after the login the configuration screen (the logged-in session's plug-in) lists the customer's
 * accounts, and the chosen one, completed, is the widget's account.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theHeaderOpensTheConfigurationWhoseChosenAccountTheWidgetKeeps() {
        StartApp.createProviders();
        BelletoApplication app = (BelletoApplication) RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(AppWidgetProvider.class, R.layout.widget_info);
        widgets.getViewFor(widgetId).findViewById(R.id.widget_header).performClick();
        Intent configure = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, configure).setup().get();
        LoginSteps.dataSavingChosen(activity);
        LoginSteps.smartIdLoginOnScreen(activity, BankStandIn.WAIT, "123456", "010180-10001");
        idleUntil(() -> accountRow(activity) != null);
        accountRow(activity).performClick();
        View complete = activity.findViewById(R.id.completeBtn);
        idleUntil(complete::isEnabled);
        complete.performClick();
        idleUntil(activity::isFinishing);

        assertEquals(1, app.getWidgetNavigator().getCardIds().blockingGet().size());
    }

    /** The configuration list's first account row, or null while none shows. */
    private static View accountRow(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.widgetConfigurationList);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.label_account_name) != null) return list.getChildAt(i);
        }
        return null;
    }
}
