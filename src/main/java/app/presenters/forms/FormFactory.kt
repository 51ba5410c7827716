/*
 * Builds view details for a view-backed screen that uses the form layout from BiometricAuthLayout,
 * passing the given presenters and view listener provider through unchanged.
 */
package app.presenters.forms

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import security.biometric.BiometricAuthLayout

fun createFormPresenters(
    presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.WithView(
        layoutResId = BiometricAuthLayout.formLayout,
        presenters = presenters,
        views = views,
    )
}
