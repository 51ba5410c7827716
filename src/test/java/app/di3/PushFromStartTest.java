package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.factories.search.PushRepository;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.push.PushNotificationStatus;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push from the start on a new phone: the messaging service's first token turns app
 * services on, so the login's onboarding shows the intro and tour and then its step (the privacy
 * title, the data saving, expense overview, push and biometric login switches, each row with its
 * words in the onboarding screen's container, a tap on a row toggling that row), whose push switch
 * turns push on at the bank; the preferences' notifications turn push on and off at the bank
 * without a PIN set up, and a bank push then shows its notification; the session's sync hands the
 * token to the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class PushFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static final String MESSAGE = "{\"title\":\"New message\",\"body\":\"Your card is ready\",\"ownerCustomerId\":\"c-1001\"}";

    @Test
    public void theIntroAndTourLeadToThePushStepWhoseSwitchTurnsPushOnAtTheBank() {
        // no choice made yet, as on a new phone
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, BankStandIn.WAIT);

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.onboarding_intro_btn) != null);
        activity.findViewById(R.id.onboarding_intro_btn).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.onboarding_tour_next_btn) != null);
        assertNotNull("the tour shows", activity.findViewById(R.id.onboarding_tour_next_btn));
        for (int page = 0; page < 5 && activity.findViewById(R.id.onboarding_push_switch) == null; page++) {
            MainLooperWait.idleUntil(5_000, () -> activity.findViewById(R.id.onboarding_tour_next_btn) != null
                    || activity.findViewById(R.id.onboarding_push_switch) != null);
            if (activity.findViewById(R.id.onboarding_tour_next_btn) != null) {
                activity.findViewById(R.id.onboarding_tour_next_btn).performClick();
            }
        }
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.onboarding_push_switch) != null);
        ViewGroup container = activity.findViewById(R.id.onboarding_plugin_container);
        assertTrue("the step's title", ProfileTest.shows(container, activity.getString(R.string.onboarding_user_privacy_title)));
        for (int id : new int[] {R.id.pfm_status_switch, R.id.onboarding_push_switch,
                R.id.biometric_onboarding_switch, R.id.onboarding_user_data_saving_switch}) {
            OnOffSettingView row = container.findViewById(id);
            assertNotNull("in the onboarding screen's container", row);
            assertTrue("its title", ((TextView) row.findViewById(coreui.R.id.on_off_setting_title)).length() > 0);
            assertTrue("its subtitle", ((TextView) row.findViewById(coreui.R.id.on_off_setting_subtitle)).length() > 0);
            boolean on = row.isChecked();
            tap(activity, row);
            assertEquals("a tap toggles its row", !on, row.isChecked());
        }
        // data saving on again (off, it turns push off), then push on; the expense overview and biometric login off
        tap(activity, container.findViewById(R.id.onboarding_user_data_saving_switch));
        tap(activity, container.findViewById(R.id.onboarding_push_switch));
        activity.findViewById(R.id.DONE_BTN).performClick();
        PushRepository push = component.pushRepositoryProvider.get();
        BankStandIn.idleUntil(() -> push.getPushServiceState().blockingGet() == PushNotificationStatus.ENABLED);

        assertEquals(PushNotificationStatus.ENABLED, push.getPushServiceState().blockingGet());
        assertEquals("the bank pushes to the phone", 1, bank.server().pushToUser("123456", "MESSAGE_CENTER_UPDATE", MESSAGE));
    }

    @Test
    public void theNotificationsPreferenceTurnsPushOnAndOffAndABankPushThenShows() {
        MainActivity activity = ProfileTest.openPreferences();
        String notifications = activity.getString(R.string.push_preferences_main_toggle_title);
        BankStandIn.idleUntil(() -> row(lastRows(activity.findViewById(R.id.PREFERENCES_LIST)), notifications) != null);
        row(activity.findViewById(R.id.PREFERENCES_LIST), notifications).performClick();
        BankStandIn.idleUntil(() -> row(activity.findViewById(R.id.push_preferences_list), notifications) != null);
        row(activity.findViewById(R.id.push_preferences_list), notifications).performClick();
        PushRepository push = LoginSteps.component().pushRepositoryProvider.get();
        BankStandIn.idleUntil(() -> push.getPushServiceState().blockingGet() == PushNotificationStatus.ENABLED);

        assertEquals(1, bank.server().pushToUser("123456", "MESSAGE_CENTER_UPDATE", MESSAGE));
        NotificationManager shown = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        BankStandIn.idleUntil(() -> !shadowOf(shown).getAllNotifications().isEmpty());
        assertEquals("New message", shadowOf(shown).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        BankStandIn.idleUntil(() -> row(activity.findViewById(R.id.push_preferences_list), notifications) != null);
        row(activity.findViewById(R.id.push_preferences_list), notifications).performClick();
        BankStandIn.idleUntil(() -> push.getPushServiceState().blockingGet() == PushNotificationStatus.DISABLED);
        assertEquals(PushNotificationStatus.DISABLED, push.getPushServiceState().blockingGet());
        assertEquals("push is off at the bank", 0, bank.server().pushToUser("123456", "MESSAGE_CENTER_UPDATE", MESSAGE));
    }

    @Test
    public void theFirstTokenReachesTheBankAtTheSession() {
        MainActivity activity = bank.start();
        String token = FirebaseMessaging.getInstance().j().getResult();
        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        String device = component.deviceRepositoryProvider.get().getDeviceId();
        PushRepository push = component.pushRepositoryProvider.get();
        BankStandIn.idleUntil(() -> token.equals(bank.server().pushTokenOf("123456", device))
                && !push.observeHasPendingPushToken().blockingFirst());

        assertEquals(token, bank.server().pushTokenOf("123456", device));
        assertFalse("no token pending", push.observeHasPendingPushToken().blockingFirst());
    }

    /** A finger's tap on the middle of the view, scrolled into sight first, as the screen shows it. */
    private static void tap(MainActivity activity, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle(); // the click, and the click guard's reset
    }

    /** The list with its last rows scrolled into view. */
    private static ViewGroup lastRows(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return list;
    }

    /** The list's clickable row that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && list.getChildAt(i).isClickable()) return list.getChildAt(i);
        }
        return null;
    }
}
