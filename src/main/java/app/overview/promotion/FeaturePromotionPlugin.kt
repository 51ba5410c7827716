/*
 * Joins BaseView with the plugin container role and adds no members.
 */
package app.overview.promotion

import app.router.BaseView
import prilaren.PluginContainer as PluginRouter

interface FeaturePromotionPlugin : BaseView, PluginRouter
