/*
 * Passes a ListPluginViewStateStore, set through a fluent setter or its alias, to the injected
 * OverviewComponentBuilder and builds the plug-in's content factory from it. A setter must run
 * before build.
 */
package account.ibank.preferences

import app.converters.OverviewComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class AccountIbankPreferencesBuilder(
    private val componentBuilder: OverviewComponent.OverviewComponentBuilder
) {

    private var listener: ListPluginViewStateStore? = null

    fun setListener(listener: ListPluginViewStateStore): AccountIbankPreferencesBuilder =
        apply { this.listener = listener }

    /** setListener under the name that the plug-in's metadata calls. */
    fun withViewStateStore(listener: ListPluginViewStateStore): AccountIbankPreferencesBuilder = setListener(listener)

    fun build(): PluginContentFactory<*> {
        // Throws IllegalArgumentException when no listener was set, so a missing setup call shows
        // up at build time.
        val listener = requireNotNull(listener) { "Cannot build account ibank preferences node without a listener" }
        return componentBuilder.listener(listener).build()
    }
}
