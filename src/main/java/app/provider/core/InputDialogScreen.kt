/*
 * Router for the input dialog that adds nothing beyond the Router behaviour and the Dismissable
 * type.
 */
package app.provider.core

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.session.Dismissable

class InputDialogScreen(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), Dismissable
