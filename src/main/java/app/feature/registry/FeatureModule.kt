/*
 * Provides a new FeatureEngine on each call and the overview search screen's ViewDetails. The
 * ViewDetails combines the search layout, a transition config and the injected presenters and
 * views.
 */
package app.feature.registry

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import app.feature.engine.FeatureEngine
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import app.transition.config.TransitionConfig
import overview.OverviewIds
import overview.OverviewSearchLayoutRes

internal object FeatureModule {

    @JvmStatic
    fun createFeatureEngine(): FeatureEngine = FeatureEngine()

    @JvmStatic
    fun createPresentation(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<@kotlin.jvm.JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        val layoutId = OverviewSearchLayoutRes
        // Pairs a fade-slide transition with an overlay slide-out factory bound to the overlay
        // container id.
        val transitionId = TransitionConfig(FadeSlideTransition(), OverlaySlideOutFactory(OverviewIds.overlayContainer))
        // The third slot is passed as null.
        return ViewDetails.ViewDetailsExtended(layoutId, transitionId, null, presenters, views)
    }
}
