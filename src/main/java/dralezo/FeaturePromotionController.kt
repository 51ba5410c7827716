/*
 * Joins PluginRouter and FeaturePromotionPlugin with no body of its own, passing interactor and
 * viewManager to PluginRouter unchanged.
 */
package dralezo

import app.common.ViewManager
import app.overview.promotion.FeaturePromotionPlugin
import app.router.RouterInteractor
import prilaren.PluginRouter

class FeaturePromotionController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager),
    FeaturePromotionPlugin
