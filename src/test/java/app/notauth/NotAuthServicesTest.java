/*
 * Starts the whole app without logging in, by calling StartApp.createProviders and then building
 * MainActivity. It waits until the navigation bar has five items and checks that the fourth one
 * (index 3) carries the services title. It clicks that item, waits for the login button to appear,
 * then compares the screen's title and button texts with their string resources.
 */
package app.notauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Without logging in: the not-logged-in navigation (NotAuthenticatedComponentImpl) has a
 * services item besides the overview; choosing it shows the not-logged-in services screen
 * (NotAuthServicesComponentImpl: NotAuthServicesScreen with its texts and its login button).
 */
@RunWith(RobolectricTestRunner.class)
public class NotAuthServicesTest {

    /**
     * Every wait in this test goes through this helper with one 15,000 limit.
     */
    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(15_000, done);
    }

    @Test
    public void theServicesItemShowsTheNotLoggedInServicesScreen() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The null check comes first because the bar may not be inflated yet when polling starts.
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() == 5);
        ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        assertEquals(5, bar.getChildCount());
        // Index 3 is the fourth of the five items.
        View services = bar.getChildAt(3);
        assertEquals(activity.getString(R.string.services_navigation_title),
                ((TextView) services.findViewById(R.id.navigation_item_text)).getText().toString());

        services.performClick();
        idleUntil(() -> activity.findViewById(R.id.LOGIN_BTN) != null);

        assertNotNull("the services screen shows", activity.findViewById(R.id.LOGIN_BTN));
        assertEquals(activity.getString(R.string.not_auth_services_title),
                ((TextView) activity.findViewById(R.id.TITLE)).getText().toString());
        assertEquals(activity.getString(R.string.not_auth_services_login),
                ((TextView) activity.findViewById(R.id.LOGIN_BTN)).getText().toString());
    }
}
