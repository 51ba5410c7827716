/*
 * Builds view details for the payment request screen from its layout, the given presenters and
 * view provider, and a combined transition.
 */
package app.feature.api

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transfer2.TransferIds
import app.transfer2.TransferLayouts
import app.transition.CombinedTransition
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import javax.inject.Provider

fun createApiPresenters(
    presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.WithView(
        layoutResId = TransferLayouts.paymentRequest,
        transition = CombinedTransition(
            FadeSlideTransition(),
            OverlaySlideOutFactory(TransferIds.overlayView)
        ),
        presenters = presenters,
        views = views,
    )
}
