package com.belleto.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.belleto.mobile.run.StartApp;
import java.time.Duration;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BelletoApplication builds the app component, and MainActivity opens on its first screen:
 * with no one logged in, the root navigation puts the not-logged-in screen into the activity's
 * layout, with the logged-out navigation on its overview item (the not-logged-in overview and its
 * login button).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheNotLoggedInOverview() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 30_000;
        while ((activity.findViewById(R.id.navigation_item_text) == null || activity.findViewById(R.id.i0) == null)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertNotNull(((BelletoApplication) activity.getApplication()).getAppComponent());
        TextView overviewItem = activity.findViewById(R.id.navigation_item_text);
        assertEquals(activity.getString(R.string.overview_title), overviewItem.getText().toString());
        assertTrue("the overview's login button shows", activity.findViewById(R.id.i0).isShown());
    }
}
