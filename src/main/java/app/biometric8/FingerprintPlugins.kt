/*
 * Wraps the fingerprint plugin in a one-element set of preference items.
 */
package app.biometric8

import preferences.PreferenceItemBase

internal object FingerprintPlugins {

    fun toPluginSet(plugin: FingerprintAuthPlugin) = setOf(plugin as PreferenceItemBase)

}
