package app.lorsalin.login

import app.architect.Router
import authentication.lorsalin.PinCalculatorLoginComponentHolder
import authentication.lorsalin.PinCalculatorLoginRouter
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * Registers the PIN calculator login method as a router plugin under its router's
 * class, as BiometricLoginFeature and PollingLoginMethodPlugin do for theirs.
 */
internal class PinCalculatorLoginMethodPlugin(
    private val pinCalculatorLoginMethodBuilder: PinCalculatorLoginComponentHolder
) : Plugin {

    override val routerClass: KClass<*>
        get() = PinCalculatorLoginRouter::class

    /** Every call builds a new component and router; the host argument is ignored. */
    override fun createRouterBuilder(): (PluginHost) -> Router = {
        pinCalculatorLoginMethodBuilder.getRouter()
    }
}
