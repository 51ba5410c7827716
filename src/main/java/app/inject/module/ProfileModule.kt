package app.inject.module

import app.architect.Router
import app.expenses.ui.ExpenseScreenActions
import app.providers.session.ProfileBuilder
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

class ProfileModule(private val profileBuilder: ProfileBuilder) : Plugin
{
    override fun createRouterBuilder(): (PluginHost) -> Router {
        // The host argument is ignored, and each call delegates to profileBuilder.build().
        return { profileBuilder.build() }
    }

    override fun getRouterClass(): KClass<*> {
        return ExpenseScreenActions::class
    }
}
