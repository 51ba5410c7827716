package app.di3;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import lv.belleto.mobile.R;

/** The screen tests' way in: the not-logged-in screen's login button, then a Smart-ID login at the bank stand-in. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** The login of a user who has made the data saving choice (while it is unknown, the onboarding's privacy step shows first). */
    public static void smartIdLogin(Activity activity, long millis) {
        dataSavingChosen(activity);
        smartIdLoginWithUnknownDataSaving(activity, millis);
    }

    public static void dataSavingChosen(Activity activity) {
        ((AppComponent2.AppComponentImpl) ((com.belleto.mobile.app.BelletoApplication) activity.getApplication()).getAppComponent())
                .userPrivacyRepositoryProvider.get().setUserDataSaving(privacy.UserDataSaving.SAVE).blockingAwait();
    }

    /** The navigation bar's item titled title, or null when the bar has none. */
    public static View navigationItem(Activity activity, String title) {
        android.view.ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            android.widget.TextView text = bar.getChildAt(i).findViewById(R.id.navigation_item_text);
            if (title.contentEquals(text.getText())) return bar.getChildAt(i);
        }
        return null;
    }

    public static void smartIdLoginWithUnknownDataSaving(Activity activity, long millis) {
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.i0) != null);
        activity.findViewById(R.id.i0).performClick();
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        MainLooperWait.idleUntil(millis, loginButton::isEnabled);
        loginButton.performClick();
    }
}
