/*
 * Builds the view details for the biometric authentication screen by pairing the default
 * BiometricAuthLayout with presenter factories keyed by class and a provider of view listeners.
 */
package app.auth

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import security.biometric.BiometricAuthLayout

object AuthenticationPresenters {

  fun createFeature(
      presenters: Map<Class<*>, PresenterFactory>,
      views: Provider<Set<ViewListener>>): ViewDetails {
    return ViewDetails.Default(layoutId = BiometricAuthLayout.DEFAULT,
        presenterFactories = presenters, rendererFactories = views)
  }
}
