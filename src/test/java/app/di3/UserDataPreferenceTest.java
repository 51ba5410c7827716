/*
 * Builds the preferences screen by hand inside a plain Activity with the main layout, and tests
 * the user data saving switch against the app component's privacy repository. openPreferences
 * first stores the given choice, then attaches a root router, a parent router on the logged-out
 * layout and a preferences node whose only item is UserDataPlugin. It then waits until the switch
 * shows the stored choice. switchOffAndAnswer clicks the row, waits for the confirmation
 * AlertDialog, checks its message and presses the given button. The tests then poll the repository
 * and the switch. openPreferences must run first because it sets the shared component, privacy and
 * list fields.
 */
package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.cleardata.PrivacyPreferenceBuilder;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.language.LanguageComponentImpl;
import app.privacy2.UserDataSavingAccepted;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.storage.di.BleedingEdgePreferenceStore;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import preferences.PreferenceItemBase;
import preferences.PreferenceNodeBuilder;
import preferences.PreferencesFeatureImpl;
import privacy.UserDataSaving;
import privacy.UserPrivacyRepository;
import userdata.UserDataComponentImpl;
import userdata.UserDataPlugin;

/**
 * The user data saving preference (UserDataPlugin in the preferences screen, over the
 * app component's privacy repository and data clearing): switching saving off asks for
 * confirmation and, once confirmed, clears the app's data; cancelling keeps it; switching it on
 * saves at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataPreferenceTest {

    /**
     * Set by openPreferences; each test calls it first, so these fields are never read while null.
     */
    private AppComponent2.AppComponentImpl component;
    private UserPrivacyRepository privacy;
    private RecyclerView list;

    /**
     * The suppression covers the raw Provider cast that hands the app data clearer provider to
     * UserDataComponentImpl.Parent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openPreferences(UserDataSaving stored) {
        component = LoginSteps.component();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = component.viewManagerProvider.get();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        privacy = component.userPrivacyRepositoryProvider.get();
        // blockingAwait stores the choice before the plugin is built, so the switch's first state
        // comes from it.
        privacy.setUserDataSaving(stored).blockingAwait();

        UserDataPlugin plugin = new UserDataPlugin(new PrivacyPreferenceBuilder(new UserDataComponentImpl.Builder(
                new UserDataComponentImpl.Parent(component.userPrivacyRepositoryProvider,
                        (Provider) component.appDataClearerProvider, component.viewManagerProvider))),
                new UserDataSavingAccepted(privacy));
        Set<PreferenceItemBase> preferences = Collections.singleton(plugin);
        // Always emits true, so the preferences feature sees app services as enabled.
        StreamProvider<Observable<Boolean>> appServicesEnabled = new StreamProvider<Observable<Boolean>>() {
            @Override public Observable<Boolean> get() { return Observable.just(true); }
        };
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);
        // The node's router is attached under the parent, and the listener does nothing because no
        // test reacts to the node finishing.
        parent.attachChild(new PreferenceNodeBuilder(new PreferencesFeatureImpl.Builder(
                () -> new BleedingEdgePreferenceStore(component.appPreferencesProvider.get()), () -> appServicesEnabled,
                () -> preferences, () -> new LanguageComponentImpl.Factory(component.languageRepositoryProvider,
                        component.viewManagerProvider), Observable::never, component.viewManagerProvider))
                .setListener(() -> { })
                .getRouter());

        // The list is looked up only after the routers are attached, since the node inflates it
        // into the activity's layout.
        list = activity.findViewById(R.id.PREFERENCES_LIST);
        boolean on = stored == UserDataSaving.SAVE;
        // The saving preference is read at index 1 throughout, so the wait needs exactly two rows.
        // For SAVE the switch must be checked, and for DO_NOT_SAVE unchecked.
        MainLooperWait.idleUntil(10_000, () -> list.getChildCount() == 2 && savingSwitch().isChecked() == on);
        assertEquals(activity.getString(R.string.save_user_data_preference_title),
                ((TextView) list.getChildAt(1).findViewById(R.id.on_off_setting_title)).getText().toString());
        assertEquals("the switch shows the stored choice", on, savingSwitch().isChecked());
    }

    /**
     * Reads the row at index 1 anew on each call, so it follows rebinding of the list.
     */
    private CompoundButton savingSwitch() {
        return list.getChildAt(1).findViewById(R.id.on_off_setting_state);
    }

    /** Clicks the preference and answers the confirmation dialog it opens. */
    private void switchOffAndAnswer(int button) {
        // The whole row is clicked, not the switch itself.
        list.getChildAt(1).performClick();
        // The dialog appears only after the main looper runs the click's work, so the test waits
        // until the latest dialog is an AlertDialog and is showing.
        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.clear_data_dialog_description),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button is a DialogInterface constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE.
        dialog.getButton(button).performClick();
    }

    @Test
    public void confirmingClearsTheAppsDataAndSavingIsOff() {
        openPreferences(UserDataSaving.SAVE);
        switchOffAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // The wait only requires the value to leave SAVE, while the assertion requires UNKNOWN,
        // not DO_NOT_SAVE, once the data is cleared.
        MainLooperWait.idleUntil(10_000, () -> privacy.getUserDataSaving().blockingGet() != UserDataSaving.SAVE
                && !savingSwitch().isChecked());
        assertEquals(UserDataSaving.UNKNOWN, privacy.getUserDataSaving().blockingGet());
        assertTrue("saving shows as off", !savingSwitch().isChecked());
    }

    @Test
    public void cancellingKeepsTheData() {
        openPreferences(UserDataSaving.SAVE);
        switchOffAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        // The condition never holds, so the wait only runs the main looper, giving any work
        // started by the cancel time to change the stored choice before the checks.
        MainLooperWait.idleUntil(500, () -> false);
        assertEquals(UserDataSaving.SAVE, privacy.getUserDataSaving().blockingGet());
        assertTrue("saving still shows as on", savingSwitch().isChecked());
    }

    @Test
    public void switchingOnSavesWithoutAsking() {
        openPreferences(UserDataSaving.DO_NOT_SAVE);
        // The count is taken before the click, so an equal count afterwards shows that no dialog
        // was opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        list.getChildAt(1).performClick();
        MainLooperWait.idleUntil(10_000, () -> privacy.getUserDataSaving().blockingGet() == UserDataSaving.SAVE
                && savingSwitch().isChecked());
        assertEquals(UserDataSaving.SAVE, privacy.getUserDataSaving().blockingGet());
        assertEquals("no confirmation is asked", dialogs, ShadowDialog.getShownDialogs().size());
    }
}
