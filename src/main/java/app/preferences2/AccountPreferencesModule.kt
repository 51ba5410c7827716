/*
 * Combines presenter factories keyed by class with a view-listener provider into a
 * ViewDetails.Default, the same shape as the biometrics registry.
 */
package app.preferences2

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

object AccountPreferencesModule {

  @JvmStatic
  fun createAccountPreferencesRegistry(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
  ): ViewDetails =
    ViewDetails.Default(presenters, views)
}
