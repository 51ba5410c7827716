/*
 * Sets dependencies into fields of MainActivity, one static method per field, each storing its
 * argument directly with no check. The methods are independent and can run in any order, and
 * calling one twice keeps only the last value. Several fields take a type whose name differs from
 * the field, such as activityManager holding an AppNavigator, so each method name follows the
 * field rather than the type.
 */
package app.main.injection;

import app.common.ViewManager;
import app.lockscreen.ActivitySignalRelay;
import app.lockscreen.AppNavigator;
import app.lockscreen.ExternalActivityManager;
import app.lockscreen.PermissionResultRelay;
import app.locale.LanguageRepository;
import com.belleto.mobile.app.MainActivity;

public final class MainActivityInjectors {
    public static void injectActivityManager(MainActivity mainActivity, AppNavigator appNavigator) {
        mainActivity.activityManager = appNavigator;
    }

    public static void injectAppPreferenceRepository(MainActivity mainActivity, LanguageRepository languageRepository) {
        mainActivity.appPreferenceRepository = languageRepository;
    }

    public static void injectBackManager(MainActivity mainActivity, ActivitySignalRelay activitySignalRelay) {
        mainActivity.backManager = activitySignalRelay;
    }

    public static void injectExternalActivityManager(MainActivity mainActivity, ExternalActivityManager externalActivityManager) {
        mainActivity.externalActivityManager = externalActivityManager;
    }

    public static void injectPermissionManager(MainActivity mainActivity, PermissionResultRelay permissionResultRelay) {
        mainActivity.permissionManager = permissionResultRelay;
    }

    public static void injectViewManager(MainActivity mainActivity, ViewManager viewManager) {
        mainActivity.viewManager = viewManager;
    }
}
