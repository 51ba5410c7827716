/*
 * A router that hands its session module to the callback when a scoped session error is shown.
 */
package app.session4

import app.architect.Router
import app.common.ViewManager
import app.di.services.SessionModule
import app.router.RouterInteractor
import velnonix.ScopedSessionView

class SessionEstablishedNode(
    private val sessionModule: SessionModule,
    private val sessionEstablishedCallback: (SessionModule) -> Unit,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(
    viewManager = viewManager,
    interactor = interactor
), ScopedSessionView {

    override fun showScopedSessionError() {
        sessionEstablishedCallback(sessionModule)
    }
}
