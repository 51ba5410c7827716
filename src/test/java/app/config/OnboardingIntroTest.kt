/*
 * Wires the onboarding plug-in stack by hand over a fresh ViewManager and activity layout,
 * registers it with a PluginRegistry, activates it on a root PluginRouter and then drives it by
 * clicking views. startOnboarding builds that wiring, and each test passes in the plug-ins and the
 * preferences that the feature discovery repository reads and writes. The first test runs the
 * intro twice on the same preferences, and the second tour has one page fewer. The second test
 * uses a privacy feature with no tour page and waits for the root router to have no children left.
 */
package app.config

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.architect.Router
import app.common.ViewManager
import app.common.inflateActivityLayout
import app.di.firebase.FirebaseAnalyticsTracker
import app.di.handlers.OnboardingTourComponentImpl
import app.factory.profile.FeatureDiscoveryRepository
import app.onboarding.OnboardingComponentImpl
import app.onboarding4.ReaderFactory
import app.preferences3.AppPreferences
import app.router.RouterInteractor
import app.router.StreamProvider
import b40.w_2
import io.reactivex.Observable
import lv.belleto.mobile.R
import onboarding.plugins.OnboardingPlugin
import onboarding.plugins.OnboardingPluginProvider
import onboarding2.OnboardingTourDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prilaren.PluginHost
import privacy.UserDataSaving
import prilaren.PluginRegistry
import prilaren.PluginRouter
import java.lang.reflect.Proxy

/**
 * The logged-in session's onboarding as the app component binds it (OnboardingPluginProvider over
 * the watcher's component, app.onboarding.OnboardingComponentImpl): a needed plug-in gets the intro,
 * whose action starts the tour with the plug-in's page and the app's extra (widget) page while that
 * is not discovered. The user privacy step (no tour page) shows its data saving switch on the
 * onboarding screen; done stores the choice and ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingIntroTest {

    /**
     * Robolectric queues main-looper work, so each activation or click is followed by idle before
     * any view is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A minimal plug-in whose router builder makes a view-less Router on the given viewManager;
     * its key matches the name in its tour details.
     */
    private fun plugin(viewManager: ViewManager) = object : OnboardingPlugin {
        override val routerClass = Any::class
        override fun createRouterBuilder(): PluginHost.() -> Router = { Router(RouterInteractor<Router>(), viewManager, null) }
        override val layoutResId = 0
        override val pluginSettings = OnboardingTourDetails(
            "feature_intro_test", 10, R.string.onboarding_tour_next, R.string.onboarding_tour_skip, R.raw.biometric_tour)
        override val key = "feature_intro_test"
        override val enabledFlow = object : StreamProvider<w_2<Boolean>> {
            override fun invoke(): w_2<Boolean> = w_2.from(io.reactivex.Single.just(true))
        }
    }

    /**
     * The default plug-ins lambda ignores the interactor and returns the single test plug-in,
     * while the privacy test supplies a list that needs the interactor.
     */
    private fun startOnboarding(
        activity: Activity,
        preferences: AppPreferences,
        plugins: (ViewManager, onboarding2.OnboardingInteractor) -> List<OnboardingPlugin> = { viewManager, _ -> listOf(plugin(viewManager)) }
    ): Router {
        val viewManager = ViewManager()
        activity.inflateActivityLayout(R.layout.activity_main, viewManager, null)
        // Every call on this proxy answers false, so boolean queries the discovery repository
        // makes through the tracker come back false.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FirebaseAnalyticsTracker::class.java)) { _, _, _ -> false }
        val features = FeatureDiscoveryRepository(flags as FirebaseAnalyticsTracker, preferences)
        // This stream never emits, so no back press reaches the intro or the tour during a test.
        val backPresses = Observable.never<Unit>()
        val stream = onboarding2.OnboardingInteractor()
        // The list is built once and the same instance goes to every builder below, so the intro,
        // the tour and the onboarding screen see the same plug-ins.
        val plugins = plugins(viewManager, stream)
        // Each component parent takes suppliers: the outer one gives the viewManager, the
        // plug-ins, an intro builder (which in turn gets back presses, features and a tour
        // builder) and the plug-ins' onboarding builder fed with the interactor stream.
        val onboarding = OnboardingPluginProvider(ReaderFactory.newInstance(OnboardingComponentImpl.Builder(OnboardingComponentImpl.Parent(
            { viewManager }, { plugins },
            { OnboardingIntroComponentImpl.Builder(OnboardingIntroComponentImpl.Parent(
                { viewManager }, { backPresses }, { features }, { plugins },
                { OnboardingTourComponentImpl.Builder({ viewManager }, { backPresses }) })) },
            { onboarding.plugins.OnboardingComponentImpl.Builder(onboarding.plugins.OnboardingComponentImpl.Parent(
                { viewManager }, { stream }, { plugins })) }))))
        val root = PluginRouter(RouterInteractor<Router>(), viewManager)
        root.attach(m9.c_2.E1(), "", "", "", "")
        // The registry is activated only after the root is attached, and the idle that follows
        // lets the onboarding put its views in the tree.
        PluginRegistry(setOf(onboarding)).activate(root)
        idle()
        // The root is returned so that a test can inspect its children after the onboarding ends.
        return root
    }

    @Test
    fun aNeededPluginGetsTheIntroAndTheTourWithTheExtraPageOnlyWhileItIsNotDiscovered() {
        // Both runs share these preferences; the first run marks the widget page as seen there,
        // which is why the second tour has only the plug-in's page.
        val preferences = AppPreferences.create(org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("intro", 0))
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        startOnboarding(first, preferences)
        // The tour pager is absent until the intro's button is pressed.
        assertNull(first.findViewById(R.id.onboarding_tour_view_pager))
        first.findViewById<Button>(R.id.onboarding_intro_btn)!!.performClick()
        idle()
        // the plug-in's page and the widget's page, which is marked seen
        assertEquals(2, first.findViewById<ViewPager2>(R.id.onboarding_tour_view_pager)!!.adapter!!.itemCount)
        // The tour is showing, so the onboarding screen's done button is not in the tree yet.
        assertNull(first.findViewById(R.id.DONE_BTN))

        // A new activity and a new ViewManager, so only the state stored in the shared preferences
        // carries over from the first run.
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        startOnboarding(second, preferences)
        second.findViewById<Button>(R.id.onboarding_intro_btn)!!.performClick()
        idle()
        assertEquals(1, second.findViewById<ViewPager2>(R.id.onboarding_tour_view_pager)!!.adapter!!.itemCount)
    }

    @Test
    fun theUserPrivacyStepStoresTheChoiceAndDoneEndsTheOnboarding() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The privacy repository keeps its own preferences file, so the stored choice can be read
        // back after done.
        val privacyRepository = app.privacy3.NetworkFactory.newInstance(AppPreferences.create(
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0)))
        // A separate preferences file from the first test's, so no discovery state from there is
        // seen here.
        val root = startOnboarding(activity, AppPreferences.create(org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("skip", 0))) { viewManager, stream ->
            listOf(app.feature.onboarding.createOnboardingFeature(userprivacy.UserPrivacyBuilder(
                app.feature.onboarding.OnboardingComponentImpl.Builder(app.feature.onboarding.OnboardingComponentImpl.Parent(
                    { viewManager }, { stream }, { privacyRepository }))), app.privacy.UnknownDataSavingUseCase(privacyRepository)))
        }
        // no tour page: the intro ends at once and the onboarding screen shows the privacy step
        assertNull(activity.findViewById(R.id.onboarding_intro_btn))
        // Clicking the switch makes the explanation view appear, as the next assert shows.
        activity.findViewById<View>(R.id.onboarding_user_data_saving_switch)!!.performClick()
        idle()
        assertNotNull(activity.findViewById(R.id.onboarding_user_data_saving_explanation_root_view))
        activity.findViewById<Button>(R.id.DONE_BTN)!!.performClick()
        // The value -1 keeps the wait from passing before withInspectingChildren has run; the
        // lambda writes the child count through this captured variable.
        var children = -1
        // Polls the main looper for up to 10 seconds until the root has no children, instead of
        // relying on one idle after the click.
        app.di3.MainLooperWait.idleUntil(10_000) { root.withInspectingChildren { children = size }; children == 0 }
        // After one click on the switch, the stored choice reads back as DO_NOT_SAVE.
        assertEquals(UserDataSaving.DO_NOT_SAVE, privacyRepository.getUserDataSaving().blockingGet())
        // the watcher's node has left its host (its screen stays drawn until a root view enters
        // under it: here, unlike in the app, there is none)
        assertEquals("the onboarding has left", 0, children)
    }
}
