/*
 * Describes a plugin: its router class, a router builder, and visibility.
 */
package prilaren

import kotlin.reflect.KClass

interface Plugin {

    val routerClass: KClass<*>

    fun createRouterBuilder(): PluginHost.() -> app.architect.Router

    val isHidden: Boolean
        get() = false
}
