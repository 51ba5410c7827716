package renvaza

import app.architect.Router
import app.mellenix.di.ObdeLinPlugin
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * A Router that adds only the ObdeLinPlugin type and no behaviour of its own.
 */
class RenvaZaController constructor (
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), ObdeLinPlugin
