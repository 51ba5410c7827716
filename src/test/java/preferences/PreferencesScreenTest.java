/*
 * Builds a bare activity with the main layout and a router tree (root, then a parent with its own
 * layout), and attaches under it the preferences screen router that PreferenceNodeBuilder makes
 * from a feature builder. That builder gets its store, app-services stream, language component
 * factory and view manager from suppliers, and its preferences from a set of two hand-made items:
 * an on/off item in the interface category and an information item in the security category. The
 * test polls the main looper until the list shows four rows, checks their titles and order, then
 * clicks the information item and waits until its node builder has run.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factory.application.ApplicationComponentFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.language.LanguageComponentImpl;
import app.locale.CountryEndpointDelegate;
import app.locale.LanguageRepository;
import app.overview.nodes.NodeView;
import app.preferences3.AppPreferences;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.storage.di.BleedingEdgePreferenceStore;
import com.belleto.mobile.core.ui.widget.InformationSettingView;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Preferences: the preferences screen as PreferenceNodeBuilder builds it through its
 * component lists the preferences that the features contribute under their categories' titles, and
 * a click on one opens that preference's node.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferencesScreenTest {

    /** The node a preference opens. */
    static final class DetailsNode extends Router {
        /**
         * Gets a fresh interactor, the test's shared view manager and no view details of its own.
         */
        DetailsNode(ViewManager viewManager) {
            super(new RouterInteractor<Router>(), viewManager, null);
        }
    }

    /**
     * Keys of the preferences whose node builder has run; the click check waits for this list to
     * grow.
     */
    private final List<String> opened = new ArrayList<>();

    /**
     * The security-category item whose builder records its key and returns a DetailsNode on the
     * same view manager; its node class is DetailsNode's, matching what the builder returns.
     */
    private PreferenceItemBase.InformationPreference information(ViewManager viewManager) {
        return new PreferenceItemBase.InformationPreference() {
            @Override public Integer getContent() { return null; }
            @Override public Integer getDescription() { return null; }
            @Override public Integer getTitleColor() { return null; }
            @Override public int getTitleResId() { return R.string.biometric_preferences_title; }
            @Override public Function1<NodeView, Router> getBuilder() {
                return listener -> { opened.add("biometrics"); return new DetailsNode(viewManager); };
            }
            @Override public KClass<?> getNodeClass() { return kotlin.jvm.JvmClassMappingKt.getKotlinClass(DetailsNode.class); }
            @Override public PreferenceCategory getCategory() { return PreferenceCategory.SECURITY; }
            @Override public int getIconResId() { return 0; }
            @Override public String getKey() { return "biometrics"; }
        };
    }

    /**
     * The interface-category item whose on-stream emits true; the test never clicks its row, so
     * its builder's null result is not reached here.
     */
    private static PreferenceItemBase.OnOffPreference onOff() {
        return new PreferenceItemBase.OnOffPreference() {
            @Override public Integer getSubtitle() { return null; }
            @Override public Observable<Boolean> getOnStream() { return Observable.just(true); }
            @Override public int getTitleResId() { return R.string.account_preferences_title; }
            @Override public Function1<NodeView, Router> getBuilder() { return listener -> null; }
            @Override public KClass<?> getNodeClass() { return kotlin.jvm.JvmClassMappingKt.getKotlinClass(Router.class); }
            @Override public PreferenceCategory getCategory() { return PreferenceCategory.INTERFACE; }
            @Override public int getIconResId() { return 0; }
            @Override public String getKey() { return "accounts"; }
        };
    }

    @Test
    public void thePreferencesShowByCategoryAndAClickOpensOne() {
        // setup() takes the activity through its start-up lifecycle calls before anything is
        // inflated into it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the layout is inflated, so themed attributes in the layout
        // resolve against it.
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        // The main layout is inflated into the activity with the view manager that every router
        // below shares.
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The parent carries the logged-out layout at normal priority with no presenter factories
        // and no view listeners.
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);

        // The same "settings" preferences feed both the language repository and the preference
        // store given to the feature.
        AppPreferences settings = AppPreferences.Companion.create(activity.getSharedPreferences("settings", Context.MODE_PRIVATE));
        LanguageRepository languages = ApplicationComponentFactory.newInstance(
                new CountryEndpointDelegate(DefaultCountryConfiguration.INSTANCE,
                        new CountryEndpoints(DefaultCountryConfiguration.INSTANCE)), activity.getApplication(), settings);
        // Insertion order puts the interface item first, yet the screen shows security first, so
        // the order on screen comes from the categories and not from this set.
        Set<PreferenceItemBase> preferences = new LinkedHashSet<>();
        preferences.add(onOff());
        preferences.add(information(viewManager));
        StreamProvider<Observable<Boolean>> appServicesEnabled = new StreamProvider<Observable<Boolean>>() {
            @Override public Observable<Boolean> get() { return Observable.just(true); }
        };
        // One of the feature's streams is given as Observable::never, so nothing it would drive is
        // ever triggered here; the listener set on the builder does nothing.
        Router screen = new PreferenceNodeBuilder(new PreferencesFeatureImpl.Builder(
                () -> new BleedingEdgePreferenceStore(settings), () -> appServicesEnabled, () -> preferences,
                () -> new LanguageComponentImpl.Factory(() -> languages, () -> viewManager),
                Observable::never, () -> viewManager))
                .setListener(() -> { })
                .getRouter();
        // The screen's list is laid out only once this router is attached under the parent.
        parent.attachChild(screen);

        RecyclerView list = activity.findViewById(R.id.PREFERENCES_LIST);
        // Four rows: the security title and the biometric item, then the interface title and the
        // accounts item.
        waitFor(() -> list.getChildCount() == 4);
        // Categories in their order (security before interface), each under its title.
        assertEquals(activity.getString(R.string.preferences_security), textAt(list, 0));
        assertEquals(activity.getString(R.string.biometric_preferences_title), textAt(list, 1));
        assertEquals(activity.getString(R.string.preferences_interface), textAt(list, 2));
        assertEquals(activity.getString(R.string.account_preferences_title), textAt(list, 3));

        // Row 1 is the biometric information item; clicking it runs its builder, which adds its
        // key to opened.
        list.getChildAt(1).performClick();
        waitFor(() -> opened.size() == 1);
        // Runs whatever the click posted after the builder had already run, before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title from whichever kind of row sits at the position: for example row 0, a
     * category title, has no on/off title view, so the separator's title is read instead.
     */
    private static String textAt(ViewGroup list, int position) {
        View row = list.getChildAt(position);
        if (row instanceof InformationSettingView) return ((InformationSettingView) row).getTitle().toString();
        TextView title = row.findViewById(R.id.on_off_setting_title);
        return (title != null ? title : (TextView) row.findViewById(R.id.preference_separator_title)).getText().toString();
    }

    /**
     * Polls every 20 ms, moving the main looper forward by 20 ms and also sleeping 20 ms of real
     * time so work on other threads can go on, until the condition holds or 10 seconds of
     * wall-clock time have passed.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not show it in time");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
