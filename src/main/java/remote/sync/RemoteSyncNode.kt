/*
 * Router node for remote sync that is also a feature view and adds no behavior of its own.
 */
package remote.sync

import app.architect.Router
import app.common.ViewManager
import app.common.view.FeatureView
import app.router.RouterInteractor

class RemoteSyncNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), FeatureView
