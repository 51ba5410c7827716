/*
 * Router for the old-app migration screen, exposed under the imported presenter contract alias.
 */
package app.settings

import app.architect.Router
import app.common.ViewManager
import app.interactor.contract.PresenterContract as OldAppMigrationRouter
import app.router.RouterInteractor

class OldAppMigrationNode(interactor: RouterInteractor<*>, viewManager: ViewManager) :
        Router(interactor, viewManager), OldAppMigrationRouter
