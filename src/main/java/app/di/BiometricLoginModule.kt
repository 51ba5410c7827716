/*
 * Builds the ViewDetails for the biometric login screen from the loginMethod layout, the injected
 * presenter factories and the view listeners.
 */
package app.di

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import security.biometric.BiometricAuthLayout
import javax.inject.Provider

object BiometricLoginModule {

    @JvmStatic
    fun create(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails  {
        // The layout goes in positionally and the rest by name; the views provider is handed on
        // without calling get here.
        return ViewDetails.ViewDetailsBuilder(
            BiometricAuthLayout.loginMethod,
            presenters = presenters,
            views = views
        )
    }

}
