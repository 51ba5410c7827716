/*
 * Drives the app from a cold start under Robolectric against the BankStandIn class rule. It sets
 * up providers, then builds and sets up MainActivity, and waits for exactly one dynamic shortcut
 * carrying the payment request's short label. After logging in, it hands that shortcut's intent to
 * the running activity. It then expects the payment request's amount field to appear and the
 * dynamic shortcut list to be empty.
 */
package app.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * App shortcuts from the start: the root's shortcut plug-in publishes the payment
 * request's shortcut; once logged in, its intent (the app's intent matchers) opens a new payment
 * request in the transfer item, and the used shortcut is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestShortcutFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void thePaymentRequestsShortcutOpensANewRequestAndIsRemoved() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // Publishing can happen after setup returns, so the main looper is idled until the list is
        // non-empty, with a bound of 15_000; reading it at once could see nothing.
        MainLooperWait.idleUntil(15_000, () -> !shortcuts.getDynamicShortcuts().isEmpty());
        List<ShortcutInfo> published = shortcuts.getDynamicShortcuts();
        assertEquals(1, published.size());
        assertEquals(activity.getString(R.string.transfer_payment_request_shortcut_short_label),
                published.get(0).getShortLabel().toString());

        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        // newIntent delivers the shortcut's intent to the activity that is already running, as a
        // tap would while the app is open, instead of building a second activity.
        controller.newIntent(published.get(0).getIntent());

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.transfer_payment_request_amount) != null);
        // Checked only once the amount field exists, so the removal is observed after the request
        // has opened.
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
    }
}
