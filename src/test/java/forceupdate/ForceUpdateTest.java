package forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.di3.AppComponent;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Force update: when the remote configuration requires a newer app than this one, the
 * root's force update check shows its screen at the start instead of dismissing itself, and its
 * button opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    private static final String MINIMUM_VERSION = "remote_config_min_supported_version";

    @After
    public void noMinimum() {
        q8.e_2.j().s(Collections.singletonMap(MINIMUM_VERSION, 0L));
    }

    @Test
    public void anAppOlderThanTheRemoteMinimumShowsTheForceUpdateScreenWhoseButtonOpensTheStore() {
        // The remote minimum that an earlier run fetched; the app starts its navigation's root with it.
        q8.e_2.j().s(Collections.singletonMap(MINIMUM_VERSION, 1_000_000L));
        AppComponent app = ((BelletoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        app.getEventBus().attachRouter(app.getPresenterFactory().getRouter());
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.findViewById(R.id.force_update_btn) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the force update screen shows", activity.findViewById(R.id.force_update_btn));

        activity.findViewById(R.id.force_update_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
