package app.di.handlers

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R
import onboarding2.OnboardingTourDetails

/**
 * The onboarding tour's module (HandlerRegistryFactory, ItemCountFactory): the tour's screen, a
 * screen of its own over the onboarding, and the number of its pages.
 */
object HandlerModule {

    @JvmStatic
    fun buildRegistry(
        builders: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        interceptors: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.WithView(
        layoutResId = R.layout.view_onboarding_tour,
        presenters = builders,
        views = interceptors
    )

    @JvmStatic
    fun count(items: List<@JvmSuppressWildcards OnboardingTourDetails>): Int = items.size
}
