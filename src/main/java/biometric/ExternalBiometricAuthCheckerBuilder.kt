/*
 * Builds the external biometric auth checker router, passing the listener set through setListener
 * into the component as its input.
 */
package biometric

import app.architect.Router
import app.architect.RouterProvider
import app.inject.data.ExternalBiometricAuthCheckerComponent
import prilaren.PluginHost

class ExternalBiometricAuthCheckerBuilder(
  private val componentBuilder: ExternalBiometricAuthCheckerComponent.ExternalBiometricAuthCheckerComponentBuilder
) : RouterProvider {
  private var listener: PluginHost? = null

  /**
   * Fails with IllegalArgumentException when setListener has not been called before building.
   */
  override fun getRouter(): Router = componentBuilder
    .withInput(listener ?: throw IllegalArgumentException("Cannot build external biometric auth checker node without a listener"))
    .build().router

  fun setListener(listener: PluginHost): ExternalBiometricAuthCheckerBuilder =
    apply { this.listener = listener }
}
