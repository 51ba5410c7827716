package dralezo

import app.common.ViewManager
import app.overview.promotion.FeaturePromotionPlugin
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own. It joins PrilaRen with the FeaturePromotionPlugin type.
 */
class FeaturePromotionController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager),
    FeaturePromotionPlugin
