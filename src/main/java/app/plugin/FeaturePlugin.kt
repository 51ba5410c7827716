/*
 * A PluginWithId that also names a feature key, checked by filterEnabledPlugins.
 */
package app.plugin

import prilaren.PluginWithId

interface FeaturePlugin : PluginWithId {

  val featureKey: String
}
