/*
 * Builds the ViewDetails for the biometric wallet update promotion from its card layout, the
 * presenter factories and the view listener provider.
 */
package app.feature.presenters

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import javax.inject.Provider

internal fun createPresenters(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.ViewDetailsBuilder2(
        layoutId = CardLayoutRes.bioWalletUpdatePromotionLayout,
        presenters = presenters,
        views = views
    )
}
