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
        MainLooperWait.idleUntil(millis, () -> accountRows(activity) == 2);
        accountRow(activity, index).performClick();
    }

    /** The combined overview's row of the account at index (0 the first; other cards, such as offers, may come before it). */
    public static View accountRow(Activity activity, int index) {
        android.view.ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.accountName) != null && index-- == 0) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The onboarding's steps taken before: the data saving choice made, the initial PFM onboarding
     * taken and the push and biometric choices made (else the onboarding shows their steps after the login).
     */
    public static void dataSavingChosen(Activity activity) {
        AppComponent2.AppComponentImpl component = component();
        component.userPrivacyRepositoryProvider.get().setUserDataSaving(privacy.UserDataSaving.SAVE).blockingAwait();
        component.appPreferencesProvider.get().getBooleanWithDefault("initialPfmOnboardingCompletedPreference", false).set(true);
        pushAndBiometricsChosen();
    }

    /**
     * Push and biometric login chosen off before: on a phone whose messaging service has had its first
     * token (app services on), the onboarding shows their steps, and the intro and tour, after a login.
     */
    public static void pushAndBiometricsChosen() {
        AppComponent2.AppComponentImpl component = component();
        component.pushRepositoryProvider.get().setPushServiceState(
                com.belleto.mobile.business.push.PushNotificationStatus.DISABLED).blockingAwait();
        component.biometricRepositoryProvider.get().setBiometricAuthState(app.biometric4.BiometricAuthState.DISABLED).blockingAwait();
    }

    /** The app component of the test's application, as BelletoApplication built it. */
    public static AppComponent2.AppComponentImpl component() {
        return (AppComponent2.AppComponentImpl) ((com.belleto.mobile.app.BelletoApplication)
                org.robolectric.RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** The user has closed the feature's promotion card (it is no longer shown). */
    public static void featureSeen(Activity activity, String feature) {
        component().featureRepositoryProvider.get().clearFeature(feature);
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

    /** How many of the customer's accounts the combined overview's list shows (0 while it is not shown). */
    public static int accountRows(Activity activity) {
        android.view.ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        int rows = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.accountName) != null) rows++;
        }
        return rows;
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
        smartIdLoginOnScreen(activity, millis, userId, personalCode);
    }

    /** The Smart-ID login on the login screen that is open (a flow that asks for a login opens it). */
    public static void smartIdLoginOnScreen(Activity activity, long millis, String userId, String personalCode) {
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText(userId);
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText(personalCode);
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        MainLooperWait.idleUntil(millis, loginButton::isEnabled);
        loginButton.performClick();
    }

    /**
     * After a Smart-ID login, the customer turns biometric login on (the key made, the setting on),
     * logs out from the profile's customer selection and logs in again by the recurring login's
     * biometric prompt (opened by itself where biometrics are enrolled, else by its button).
     */
    public static void biometricLogin(Activity activity, long millis) {
        AppComponent2.AppComponentImpl component = component();
        smartIdLogin(activity, millis);
        MainLooperWait.idleUntil(millis, () -> app.providers.session.ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        app.biometric4.BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(app.biometric4.BiometricAuthState.ENABLED).blockingAwait();
        logOut(activity, millis);
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.biometricLoginBtn) != null);
        MainLooperWait.idleUntil(2_000, () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) {
            activity.findViewById(R.id.biometricLoginBtn).performClick();
        }
        MainLooperWait.idleUntil(millis, () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        biometricsRecognized(component);
        MainLooperWait.idleUntil(millis, () -> component.sessionRepositoryProvider.get().getSessionState()
                instanceof factory.session.SessionState.ActiveSession);
        org.robolectric.shadows.ShadowBiometricPrompt.reset();
    }

    /** The sensor recognizes the user: the open biometric prompt hands back the biometric key's signature. */
    public static void biometricsRecognized(AppComponent2.AppComponentImpl component) {
        Object prompt = org.robolectric.util.ReflectionHelpers.getStaticField(
                org.robolectric.shadows.ShadowBiometricPrompt.class, "currentAuthenticateSession");
        android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback =
                org.robolectric.util.ReflectionHelpers.getField(prompt, "callback");
        java.security.Signature signature = ((functional.util.Either.Right<java.security.Signature>) component
                .cryptoServiceProvider.get().getSignature(component.biometricRepositoryProvider.get()
                        .getBiometricKeyBaseName())).getValue();
        callback.onAuthenticationSucceeded(org.robolectric.util.ReflectionHelpers.callConstructor(
                android.hardware.biometrics.BiometricPrompt.AuthenticationResult.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                        android.hardware.biometrics.BiometricPrompt.CryptoObject.class,
                        new android.hardware.biometrics.BiometricPrompt.CryptoObject(signature)),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class,
                        android.hardware.biometrics.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
    }

    /** The logged-in customer logs out from the profile's customer selection (the profile's toolbar showing). */
    public static void logOut(Activity activity, long millis) {
        app.providers.session.ProfileTest.profileToolbar(activity.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_action_profile, 0);
        String logOut = activity.getString(R.string.customer_selection_log_out);
        // clicked as soon as it shows: the list may render again on the wait's last idle
        MainLooperWait.idleUntil(millis, () -> activity.findViewById(R.id.customer_selection) != null
                && logOutRow(activity.findViewById(R.id.customer_selection), logOut) != null
                && logOutRow(activity.findViewById(R.id.customer_selection), logOut).performClick());
    }

    /** The customer selection's row that shows the text (its last rows scrolled into view). */
    private static View logOutRow(android.view.ViewGroup list, String text) {
        ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(
                ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (app.providers.session.ProfileTest.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }
}
