package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.widget.AppWidgetProvider;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen balance widget, from the start: placed with no account chosen it asks for the
 * accounts; once accounts are enrolled, the next update shows the account list. The widget's store,
 * state source and updater are the ones the app component binds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetTest {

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
