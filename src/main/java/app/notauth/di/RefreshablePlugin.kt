/*
 * Joins BaseView with the plugin container role and adds one callback, onPluginShown.
 */
package app.notauth.di

import app.router.BaseView
import prilaren.PluginContainer as PluginRouter

interface RefreshablePlugin : BaseView, PluginRouter {
  fun onPluginShown()
}
