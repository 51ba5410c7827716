/*
 * Builds ViewDetails for the plugins screen from the plugins layout, the injected presenters and
 * view listeners, and a transition pair.
 */
package feature.plugins

import animation.AnimationDetails
import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import javax.inject.Provider
import overview.OverviewIds
import overview.OverviewLayouts

object PluginsModule {

    @JvmStatic
    fun create(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        // The first slot gets a FadeSlideTransition. The second gets an OverlaySlideOutFactory
        // built with the OverviewIds.overlayContainer id, so that part of the animation is bound
        // to that container.
        val transitionDetails = AnimationDetails(
            FadeSlideTransition(),
            OverlaySlideOutFactory(OverviewIds.overlayContainer)
        )

        return ViewDetails.WithLayout(
            viewLayoutId = OverviewLayouts.plugins,
            animationDetails = transitionDetails,
            presenters = presenters,
            views = views
        )
    }

}
