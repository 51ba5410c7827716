/*
 * Wraps the biometrics plugin in a one-element preference set.
 */
@file:JvmName("PluginSetsKt")

package app.factory.plugins

import preferences.PreferenceItemBase

fun pluginSet(plugin: BiometricsPlugin): Set<PreferenceItemBase> {
    return setOf(plugin)
}
