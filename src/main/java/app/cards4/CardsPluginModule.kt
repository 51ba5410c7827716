/*
 * Wraps the single CardsPlugin into a one-element set of preference items.
 */
package app.cards4

import preferences.PreferenceItemBase

internal object CardsPluginModule {

    @JvmStatic
    fun providePlugins(plugin: CardsPlugin): Set<PreferenceItemBase> = setOf(plugin)
}
