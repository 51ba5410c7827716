package app.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * App shortcuts from the start: on a device with the mPOS app installed, the root's
 * shortcut plug-in publishes the mPOS shortcut beside the payment request's; the mPOS app has no
 * launcher here, so the shortcut's intent opens this app, whose intent matchers start the services
 * flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MPosShortcutFromStartTest.WithMPosInstalled.class)
public class MPosShortcutFromStartTest {

    /** The application on a device that has the mPOS app (installed before the application starts). */
    public static class WithMPosInstalled extends BelletoApplication {
        @Override
        public void onCreate() {
            PackageInfo mPos = new PackageInfo();
            mPos.packageName = "ee.ellore.swedmpos";
            mPos.applicationInfo = new ApplicationInfo();
            mPos.applicationInfo.packageName = mPos.packageName;
            shadowOf(getPackageManager()).installPackage(mPos);
            super.onCreate();
        }
    }

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theMPosShortcutIsPublishedWhileTheAppIsInstalledAndOpensTheServices() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        BankStandIn.idleUntil(() -> mPosShortcut(shortcuts) != null);
        assertEquals(activity.getString(R.string.shortcut_mpos_short), mPosShortcut(shortcuts).getShortLabel().toString());

        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        controller.newIntent(mPosShortcut(shortcuts).getIntent());
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.services_plugin_list) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.services_plugin_list).getVisibility());
    }

    private static ShortcutInfo mPosShortcut(ShortcutManager shortcuts) {
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            if (shortcut.getId().equals("mpos_shortcut")) return shortcut;
        }
        return null;
    }
}
