package dralezo

import app.common.ViewManager
import app.overview.promotion.DraleZoPlugin
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own. It joins PrilaRen with the DraleZoPlugin type.
 */
class DraleZoController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager),
    DraleZoPlugin
