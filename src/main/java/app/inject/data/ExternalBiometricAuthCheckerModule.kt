/*
 * Plugin whose router class is BiometricAuthView. Each time the host asks for a router, the
 * builder gets that host as its listener and builds a new router.
 */
package app.inject.data

import app.architect.Router
import app.factories.biometric.BiometricAuthView
import biometric.ExternalBiometricAuthCheckerBuilder
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

class ExternalBiometricAuthCheckerModule(private val externalBiometricAuthCheckerBuilder: ExternalBiometricAuthCheckerBuilder) : Plugin {

    override val routerClass: KClass<*> get() {
        return BiometricAuthView::class
    }

    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { externalBiometricAuthCheckerBuilder.setListener(it).build() }
    }

}
