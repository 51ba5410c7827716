/*
 * A Router that adds no members: it passes the interactor and view manager to Router and is marked
 * Persistable.
 */
package app.login.di

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.storage.Persistable

class LoginPresenter(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), Persistable {

}
