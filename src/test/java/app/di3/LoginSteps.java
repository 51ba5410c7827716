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

    /** Logs in, waits for the overview's two account rows and opens the one at index (0 the first). */
    public static void openAccount(Activity activity, long millis, int index) {
        smartIdLogin(activity, millis);
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.overview_plugin_list) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.overview_plugin_list)).getChildCount() == 2);
        ((android.view.ViewGroup) activity.findViewById(R.id.overview_plugin_list)).getChildAt(index).performClick();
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

    /**
     * What an earlier session leaves on a device: the device registered at the bank (its mobile app
     * id stored), user 123456 as the last logged-in user and the customer stored.
     */
    public static void registeredDevice(AppComponent2.AppComponentImpl component) {
        app.device3.DeviceRepository device = component.deviceRepositoryProvider.get();
        app.factories.core3.ProfileInteractorFactory.newInstance(app.di.providers3.ComposedModuleFactory.newInstance(
                app.factories.authentication.BankSession.signIn().api(app.di.providers3.ServiceOrderingApi.class),
                component.systemPushMessageRepositoryProvider.get(), component.cryptoServiceProvider.get(), device,
                component.moshiProvider.get(),
                app.di.providers3.PageCacheFactory.newInstance(component.appPreferencesProvider.get())),
                component.pushRepositoryProvider.get(), device).execute().blockingGet();
        component.loginCredentialsRepositoryProvider.get().setLastLoggedInUserId("123456").blockingAwait();
        app.db.p4_2.g(java.util.Collections.singletonList(new customer.CustomerData(null, "C1", "Anna Ozola",
                com.belleto.mobile.data.customer.CustomerType.PRIVATE, null, false,
                com.belleto.mobile.business.customer.PfmStatus.UNKNOWN, true, true))).e(app.db.x0_2.p.i).b();
    }

    public static void smartIdLoginWithUnknownDataSaving(Activity activity, long millis) {
        smartIdLoginAs(activity, millis, "123456", "010180-10001");
    }

    /** The Smart-ID login of the given bank user (the data saving choice made). */
    public static void smartIdLogin(Activity activity, long millis, String userId, String personalCode) {
        dataSavingChosen(activity);
        smartIdLoginAs(activity, millis, userId, personalCode);
    }

    private static void smartIdLoginAs(Activity activity, long millis, String userId, String personalCode) {
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.i0) != null);
        activity.findViewById(R.id.i0).performClick();
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText(userId);
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText(personalCode);
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        MainLooperWait.idleUntil(millis, loginButton::isEnabled);
        loginButton.performClick();
    }
}
