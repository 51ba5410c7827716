/*
 * Declares the NFC screen's Router, marked as a RouterNode, passing its interactor, view manager
 * and view details straight to Router.
 */
package app.di.screens

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.router.RouterNode

class NfcNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), RouterNode
