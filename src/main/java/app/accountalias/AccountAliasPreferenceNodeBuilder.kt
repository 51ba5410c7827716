/*
 * Builds the alias preference content factory by passing a ListPluginViewStateStore to the
 * component builder, so withListener must be called before build.
 */
package app.accountalias

import app.feature.accountpreferences.AccountPreferencesComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

public class AccountAliasPreferenceNodeBuilder(
    private val componentBuilder: AccountPreferencesComponent.Builder
) {
    private var listener: ListPluginViewStateStore? = null

    public fun build(): PluginContentFactory<*> {
        // Throws IllegalArgumentException when withListener was never called, so a missing
        // listener shows up at build time, not later.
        return requireNotNull(listener) {
            "Cannot build account alias preference node without a listener"
        }.let {
            componentBuilder.listener(it)
                .build()
        }
    }

    public fun withListener(listener: ListPluginViewStateStore): AccountAliasPreferenceNodeBuilder {
        return this.apply {
            this.listener = listener
        }
    }
}
