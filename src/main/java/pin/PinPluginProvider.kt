/*
 * Exposes the PIN feature plugin as a one-element set of preference items.
 */
package pin

import preferences.PreferenceItemBase

object PinPluginProvider {

    fun providePlugins(plugin: PinFeaturePlugin): Set<PreferenceItemBase> = setOf(plugin)
}
