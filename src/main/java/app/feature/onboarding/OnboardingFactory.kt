/*
 * Builds view details that have no layout and hold only the given presenters and view listener
 * provider.
 */
package app.feature.onboarding

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

fun createOnboardingPresenters(
    presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.WithoutView(
        presenters = presenters,
        views = views,
    )
}
