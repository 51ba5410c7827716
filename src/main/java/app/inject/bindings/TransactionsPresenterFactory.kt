/*
 * Builds the transactions screen's view details under the overview feature id, with a fade-slide
 * transition for presenting and an overlay slide-out for dismissal.
 */
package app.inject.bindings

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import navigation.TransitionController
import overview.OverviewConstants
import overview.OverviewIds

internal object TransactionsPresenterFactory {
    @JvmStatic
    fun createScreen(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: javax.inject.Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        return ViewDetails.WithTransitions(
            featureId = OverviewConstants.FEATURE_ID,
            transitions = TransitionController(
                presentationTransition = FadeSlideTransition(),
                dismissalTransitionFactory = OverlaySlideOutFactory(OverviewIds.TARGET_ID)
            ),
            presenters = presenters,
            views = views
        )
    }
}
