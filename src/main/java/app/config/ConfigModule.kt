package app.config

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.widget6.OnboardingTourModule
import lv.belleto.mobile.R
import onboarding.plugins.OnboardingPlugin
import onboarding2.OnboardingTourDetails
import javax.inject.Provider

/**
 * The onboarding intro's module (OnboardingIntroComponent): the tour pages of the onboarding
 * plug-ins asked for are the intro's main pages; the app's other pages (the widget's) are extras,
 * shown only while their feature is not discovered.
 */
object ConfigModule {

    @JvmStatic
    fun createTours(): Set<OnboardingTourDetails> = setOf(OnboardingTourModule.provideTourConfig())

    @JvmStatic
    fun createItems(tours: Set<OnboardingTourDetails>): List<OnboardingTourDetails> = tours.toList()

    @JvmStatic
    fun createNames(tours: Set<OnboardingTourDetails>): List<String> = tours.map { it.id }

    @JvmStatic
    fun mergeLists(plugins: List<OnboardingPlugin>, pluginKeys: List<String>): List<OnboardingTourDetails> =
        plugins.filter { it.key in pluginKeys }.mapNotNull { it.pluginSettings }

    /** The intro's stage: how many main pages it has (none: the intro is over at once). */
    @JvmStatic
    fun countItems(mainTours: List<OnboardingTourDetails>): Int = mainTours.size

    @JvmStatic
    fun createScopedRegistry(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.WithView(
        layoutResId = R.layout.view_onboarding_intro,
        presenters = presenters,
        views = views
    )
}
