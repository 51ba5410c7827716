package renvaza

import app.architect.Router
import app.mellenix.di.BalanceHiddenPreferencePlugin
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * A Router that adds only the BalanceHiddenPreferencePlugin type and no behaviour of its own.
 */
class BalanceHiddenController constructor (
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), BalanceHiddenPreferencePlugin
