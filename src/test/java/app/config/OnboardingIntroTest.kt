package app.config

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.architect.Router
import app.common.ViewManager
import app.common.inflateActivityLayout
import app.di.firebase.FirebaseAnalyticsTracker
import app.di.handlers.OnboardingTourComponentImpl
import app.factory.profile.FeatureDiscoveryRepository
import app.onboarding2.OnboardingIntroBuilder
import app.preferences3.AppPreferences
import app.router.RouterInteractor
import app.router.StreamProvider
import b40.w_2
import io.reactivex.Observable
import lv.belleto.mobile.R
import onboarding.plugins.OnboardingPlugin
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
import java.lang.reflect.Proxy

/**
 * The onboarding intro through its builder and component: its action starts the tour with the
 * asked plug-ins' pages and the app's extra (widget) page while that is not discovered; skipping
 * ends the intro.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingIntroTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val plugin = object : OnboardingPlugin {
        override val routerClass = Any::class
        override fun createRouterBuilder(): PluginHost.() -> Router = { throw UnsupportedOperationException() }
        override fun getLayoutResId() = 0
        override fun getPluginSettings() = OnboardingTourDetails(
            "feature_intro_test", 10, R.string.onboarding_tour_next, R.string.onboarding_tour_skip, R.raw.biometric_tour)
        override fun getKey() = "feature_intro_test"
        override fun getEnabledFlow(): StreamProvider<w_2<Boolean>> = throw UnsupportedOperationException()
    }

    private fun startIntro(activity: Activity, preferences: AppPreferences, ended: IntArray): Router {
        val viewManager = ViewManager()
        activity.inflateActivityLayout(R.layout.activity_main, viewManager, null)
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FirebaseAnalyticsTracker::class.java)) { _, _, _ -> false }
        val features = FeatureDiscoveryRepository(flags as FirebaseAnalyticsTracker, preferences)
        val backPresses = Observable.never<Unit>()
        val intro = OnboardingIntroBuilder(OnboardingIntroComponentImpl.Builder(OnboardingIntroComponentImpl.Parent(
            { viewManager }, { backPresses }, { features }, { listOf(plugin) },
            { OnboardingTourComponentImpl.Builder({ viewManager }, { backPresses }) })))
            .setPluginKeys(listOf("feature_intro_test"))
            .setListener(object : app.onboarding3.ProgressView { override fun refresh() { ended[0]++ } })
            .getRouter()
        val root = Router(RouterInteractor<Router>(), viewManager, null)
        root.attach(m9.c_2.E1(), "", "", "", "")
        root.attachChild(intro)
        idle()
        return root
    }

    @Test
    fun theActionStartsTheTourWithTheExtraPageOnlyWhileItIsNotDiscovered() {
        val preferences = AppPreferences.create(org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("intro", 0))
        val ended = IntArray(1)
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        startIntro(first, preferences, ended)
        assertNull(first.findViewById(R.id.onboarding_tour_view_pager))
        first.findViewById<Button>(R.id.onboarding_intro_btn)!!.performClick()
        idle()
        // the plug-in's page and the widget's page, which is marked seen
        assertEquals(2, first.findViewById<ViewPager2>(R.id.onboarding_tour_view_pager)!!.adapter!!.itemCount)
        assertEquals(0, ended[0])

        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        startIntro(second, preferences, ended)
        second.findViewById<Button>(R.id.onboarding_intro_btn)!!.performClick()
        idle()
        assertEquals(1, second.findViewById<ViewPager2>(R.id.onboarding_tour_view_pager)!!.adapter!!.itemCount)

        val third = Robolectric.buildActivity(Activity::class.java).setup().get()
        startIntro(third, preferences, ended)
        third.findViewById<Button>(R.id.onboarding_intro_skip_btn)!!.performClick()
        idle()
        assertEquals(1, ended[0])
        assertNotNull(third.findViewById(R.id.onboarding_intro_btn))
    }
}
