package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.Arrays;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old app's migration, from the start: on a device updated from the old app (the installed
 * version 21000 on, the old app's general database and its user's id in the preferences, all there
 * before the application is created) the root's plug-ins run the migration
 * (OldAppMigrationInteractorImpl) as the application starts: the old database is deleted and the
 * old app's user is the last logged-in one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OldAppMigrationFromStartTest.UpdatedFromOldApp.class)
public class OldAppMigrationFromStartTest {

    /** The application on a device that the old app left its data on, then started as Android starts it. */
    public static class UpdatedFromOldApp extends BelletoApplication {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionCode = 21000;
            openOrCreateDatabase("belleto-general-db", Context.MODE_PRIVATE, null).close();
            f1.b_2.a(this).edit().putString("lastLoggedInUser", "654321").commit();
            super.onCreate();
        }
    }

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theOldAppsDatabaseGoesAndItsUserIsTheLastLoggedInOne() {
        BelletoApplication app = (BelletoApplication) RuntimeEnvironment.getApplication();
        AppComponent2.AppComponentImpl component = LoginSteps.component();

        StartApp.createProviders();
        Robolectric.buildActivity(MainActivity.class).setup();

        MainLooperWait.idleUntil(30_000,
                () -> "654321".equals(component.loginCredentialsRepositoryProvider.get().getLastLoggedInUserId()));
        assertFalse(Arrays.asList(app.databaseList()).contains("belleto-general-db"));
        assertEquals("654321", component.loginCredentialsRepositoryProvider.get().getLastLoggedInUserId());
    }
}
