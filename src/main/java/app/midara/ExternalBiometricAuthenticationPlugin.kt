/*
 * Exposes the external biometric screen as a hidden Plugin that reports
 * ExternalBiometricAuthRouter as its router class. Each call of the function returned by
 * createRouterBuilder reuses the one injected builder, setting the given host as its listener
 * before building.
 */
package app.midara

import app.architect.Router
import app.biometric.external.ExternalBiometricNodeBuilder
import app.biometric5.ExternalBiometricAuthRouter
import prilaren.Plugin
import prilaren.PluginHost

class ExternalBiometricAuthenticationPlugin(
    private val externalBiometricAuthBuilder: ExternalBiometricNodeBuilder
) : Plugin {

    override fun createRouterBuilder(): (PluginHost) -> Router = {
        externalBiometricAuthBuilder.setListener(it).build()
    }

    override val routerClass get() = ExternalBiometricAuthRouter::class

    override val isHidden: Boolean
        get() = true
}
