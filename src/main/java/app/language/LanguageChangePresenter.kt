/*
 * A plugin that ignores the host passed to its lambda. It builds its router from the injected
 * change-language builder and registers under the language-list router class.
 */
package app.language

import app.accounts.factory.ChangeLanguageRouterBuilder
import app.architect.Router
import app.factories.language.OpenLanguageList
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

internal class LanguageChangePresenter(
    private val changeLanguageBuilder: ChangeLanguageRouterBuilder
) : Plugin {

    override val createRouterBuilder: (PluginHost) -> Router =
        { changeLanguageBuilder.build() }

    override val routerClass: KClass<*> = OpenLanguageList::class
}
