package app.preferences

import app.architect.Router
import app.common.ViewManager
import app.factories.pfm.PfmScreen
import app.router.RouterInteractor

/**
 * The special Pfm node dedicated to handle the preferences screen.
 *
 * @param interactor interactor for this router to delegate business-logic.
 * @param viewManager view manager for querying the view attached to this router, if any.
 */
class PreferencesNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PfmScreen
