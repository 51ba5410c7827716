/*
 * Router node that also implements the shortcut callback, adding no behavior of its own.
 */
package app.receipt

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.shortcut.ShortcutCallback

class ShortcutNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), ShortcutCallback
