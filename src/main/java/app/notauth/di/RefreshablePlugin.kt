package app.notauth.di

import app.router.BaseView
import prilaren.PluginContainer as PrilaRen

/**
 * Adds an onPluginShown hook to BaseView and PrilaRen.
 */
interface RefreshablePlugin : BaseView, PrilaRen {
  fun onPluginShown()
}
