/*
 * Builds the external biometric authentication node from its component, which needs a PluginHost
 * listener.
 */
package app.biometric.external

import app.architect.Router
import app.architect.RouterProvider
import app.midara.ExternalBiometricAuthenticationComponent
import prilaren.PluginHost

class ExternalBiometricNodeBuilder(

		private val componentBuilder: ExternalBiometricAuthenticationComponent.Builder

) : RouterProvider {

	private var listener: PluginHost? = null

	fun setListener(listener: PluginHost) = also { this.listener = listener }

	override fun getRouter(): Router
		{
			// getRouter throws IllegalArgumentException unless setListener was called first, and
			// each call builds a new component.
			require(listener != null) {
				"Cannot build external biometric authentication node without listener"
			}

			return componentBuilder.withRequest(listener!!).build().router()
		}
}
