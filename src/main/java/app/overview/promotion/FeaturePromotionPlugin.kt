package app.overview.promotion

import app.router.BaseView
import prilaren.PluginContainer as PrilaRen

/**
 * Combines BaseView and PrilaRen with no members of its own.
 */
interface FeaturePromotionPlugin : BaseView, PrilaRen
