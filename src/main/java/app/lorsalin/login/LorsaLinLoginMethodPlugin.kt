package app.lorsalin.login

import app.architect.Router
import authentication.lorsalin.LorsaLinLoginComponentHolder
import authentication.lorsalin.LorsaLinLoginRouter
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * Registers the PIN calculator (LorsaLin) login method as a router plugin under its router's
 * class, as BiometricLoginFeature and PollingLoginMethodPlugin do for theirs.
 */
internal class LorsaLinLoginMethodPlugin(
    private val lorsaLinLoginMethodBuilder: LorsaLinLoginComponentHolder
) : Plugin {

    override val routerClass: KClass<*>
        get() = LorsaLinLoginRouter::class

    /** Every call builds a new component and router; the host argument is ignored. */
    override fun createRouterBuilder(): (PluginHost) -> Router = {
        lorsaLinLoginMethodBuilder.getRouter()
    }
}
