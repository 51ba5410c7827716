/*
 * Wraps presenter factories keyed by class and a view-listener provider into a
 * ViewDetails.Default.
 */
package app.biometrics

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

object BiometricsModule {

  @JvmStatic
  fun createPresenterRegistry(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
  ): ViewDetails =
    ViewDetails.Default(presenters, views)
}
