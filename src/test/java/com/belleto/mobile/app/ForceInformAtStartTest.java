package com.belleto.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.belleto.mobile.run.StartApp;
import java.time.Duration;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The force-inform check: a message that the remote configuration holds under "inform_user"
 * is shown over the first screen when the app starts (the root's force-inform plugin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ForceInformAtStartTest.InformedApplication.class)
public class ForceInformAtStartTest {

    /** The app, started with a message in the remote configuration. */
    public static class InformedApplication extends BelletoApplication {
        @Override
        public void onCreate() {
            q8.e_2.j().s(Collections.singletonMap("inform_user",
                    "{\"key\":\"feature_inform_test\",\"labels\":{\"EN\":"
                            + "{\"title\":\"Planned maintenance\",\"msg\":\"The bank is offline on Sunday\"}}}"));
            super.onCreate();
        }
    }

    /** The remote configuration is one for the process: the next app starts without the message. */
    @After
    public void clearMessage() {
        q8.e_2.j().s(Collections.singletonMap("inform_user", ""));
    }

    @Test
    public void messageOfTheRemoteConfigurationShowsAtStart() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TextView title = activity.findViewById(R.id.force_inform_title);
        assertNotNull("the force-inform screen is shown", title);
        assertEquals("Planned maintenance", title.getText().toString());
    }
}
