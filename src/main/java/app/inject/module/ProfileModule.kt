/*
 * Plugin that hands out the router held by ProfileComponentHolder. It registers
 * ExpenseScreenActions as its router class, the key a PluginHost would see for it.
 */
package app.inject.module

import app.architect.Router
import app.expenses.ui.ExpenseScreenActions
import app.providers.session.ProfileComponentHolder
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

class ProfileModule(private val profileBuilder: ProfileComponentHolder) : Plugin
{
    override fun createRouterBuilder(): (PluginHost) -> Router {
        // The host argument is ignored, and each call delegates to profileBuilder.getRouter().
        return { profileBuilder.getRouter() }
    }

    override val routerClass: KClass<*> get() {
        return ExpenseScreenActions::class
    }
}
