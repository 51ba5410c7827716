/*
 * Builds view details for a view-backed screen from CardLayoutRes.screenLayout, the given
 * presenters and views, and a combined transition.
 */
package app.presenters.screens

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import app.transition.CombinedTransition
import app.wiring.ads.FadeTransition
import javax.inject.Provider

fun createScreenPresenters(
    presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.WithView(
        layoutResId = CardLayoutRes.screenLayout,
        transition = CombinedTransition(
            FadeTransition(),
            FadeTransition()
        ),
        presenters = presenters,
        views = views
    )
}
