/*
 * Plugin that registers AuthenticationView as its router class and gets its Router from the
 * injected ComponentProvider.
 */
package app.di

import app.architect.Router
import app.authentication2.AuthenticationView
import app.biometric.login.ComponentProvider
import prilaren.Plugin
import prilaren.PluginHost
import kotlin.reflect.KClass

internal class BiometricLoginFeature(
    private val biometricLoginMethodBuilder: ComponentProvider
) : Plugin {

    override val routerClass: KClass<*>
        get() = AuthenticationView::class

    /**
     * The returned lambda never uses its PluginHost argument, and each call delegates to
     * getRouter.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router = {
        biometricLoginMethodBuilder.getRouter()
    }

}
