package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.biometric4.BiometricAuthState;
import app.factories.search.PushRepository;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.push.PushNotificationStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2 and 17, push from the start on a new phone: the messaging service's first token turns app
 * services on, so the login's onboarding shows the intro and tour and its push step, whose switch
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
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.dataSavingChosen(activity);
        // no push or biometric choice made yet, as on a new phone
        component.pushRepositoryProvider.get().setPushServiceState(PushNotificationStatus.UNKNOWN).blockingAwait();
        component.biometricRepositoryProvider.get().setBiometricAuthState(BiometricAuthState.UNKNOWN).blockingAwait();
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
        // biometric login chosen off; the push switch left on
        activity.findViewById(R.id.biometric_onboarding_switch).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click guard's reset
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
