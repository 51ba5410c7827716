package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.language.LanguageComponentImpl;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.storage.di.BleedingEdgePreferenceStore;
import io.reactivex.Observable;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import preferences.PreferenceNodeBuilder;
import preferences.PreferencesFeatureImpl;

/**
 * User properties: the preferences screen with the app component's preference items
 * shows the bleeding edge user's item only once the secret sequence is entered on its toolbar
 * (taps and long presses); the item opens the user properties screen, where a property typed and
 * sent is set and listed, and its menu's disable ends the bleeding edge status: the item leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class BleedingEdgeUserPropertiesTest {

    /** 1 a tap, 2 a long press, as the preferences screen's secret sequence reads them. */
    private static final int[] SECRET = {1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2};

    @Test
    public void theSecretSequenceShowsTheItemWhoseScreenSetsAndUnsetsProperties() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = component.viewManagerProvider.get();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        StreamProvider<Observable<Boolean>> appServicesEnabled = new StreamProvider<Observable<Boolean>>() {
            @Override public Observable<Boolean> get() { return Observable.just(true); }
        };
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);
        parent.attachChild(new PreferenceNodeBuilder(new PreferencesFeatureImpl.Builder(
                () -> new BleedingEdgePreferenceStore(component.appPreferencesProvider.get()), () -> appServicesEnabled,
                component::preferenceItems, () -> new LanguageComponentImpl.Factory(component.languageRepositoryProvider,
                        component.viewManagerProvider), Observable::never, component.viewManagerProvider))
                .setListener(() -> { })
                .getRouter());

        String title = activity.getString(R.string.bleeding_edge_user_preference_title);
        RecyclerView list = activity.findViewById(R.id.PREFERENCES_LIST);
        MainLooperWait.idleUntil(10_000, () -> list.getChildCount() >= 2);
        assertNull("not a bleeding edge user: no item", rowWithText(list, title));

        View toolbar = activity.findViewById(R.id.toolbar);
        for (int event : SECRET) {
            if (event == 1) toolbar.performClick(); else toolbar.performLongClick();
            // A tap is taken once the shared click guard has reset on the main looper.
            MainLooperWait.idleUntil(0, () -> true);
        }
        // The item is the list's last (the app services' wallet item is listed first): scrolled into view.
        MainLooperWait.idleUntil(10_000, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rowWithText(list, title) != null;
        });
        rowWithText(list, title).performClick();

        MainLooperWait.idleUntil(10_000, () -> activity.findViewById(R.id.bleeding_edge_user_properties_input) != null);
        EditText input = activity.findViewById(R.id.bleeding_edge_user_properties_input);
        input.setText("early_payments");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView properties = activity.findViewById(R.id.bleeding_edge_user_properties_list);
        MainLooperWait.idleUntil(10_000, () -> properties.getAdapter().getItemCount() == 1);
        assertEquals("the sent property is set and listed", 1, properties.getAdapter().getItemCount());

        // Disabling ends the bleeding edge status: the item leaves the preferences.
        androidx.appcompat.widget.Toolbar toolbar2 = (androidx.appcompat.widget.Toolbar)
                ((View) input.getParent()).findViewById(R.id.toolbar);
        toolbar2.getMenu().performIdentifierAction(R.id.action_disable, 0);
        BleedingEdgePreferenceStore status = new BleedingEdgePreferenceStore(component.appPreferencesProvider.get());
        // The user properties are a screen of their own: the preferences' list shows anew once they close.
        MainLooperWait.idleUntil(10_000, () -> !status.observeFeatureEnabled().blockingFirst()
                && rowWithText(activity.findViewById(R.id.PREFERENCES_LIST), title) == null);
        assertEquals("no longer a bleeding edge user", false, status.observeFeatureEnabled().blockingFirst());
        assertNull("the item is gone", rowWithText(activity.findViewById(R.id.PREFERENCES_LIST), title));
    }

    /** The row of the list that shows the text, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
