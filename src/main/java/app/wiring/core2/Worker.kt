package app.wiring.core2

import analytics.AnalyticsTracker
import app.architect.Router
import app.biometric6.AuthenticationTimeEvent
import app.biometric7.LoginFailure
import app.biometric7.LoginView
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import security.biometric.addBiometricDisabledDialog

/**
 * The biometric login node's router (WorkerFactory's product, AuthenticationFeature's state): it
 * has no view of its own. The login's duration goes to analytics; a failure shows the biometric
 * disabled dialog through the root flow, as the biometric prompt's node does.
 */
class Worker(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val analyticsManager: AnalyticsTracker,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), LoginView {

    override fun reportLoginDuration(durationMillis: Long) {
        analyticsManager.trackEvent(AuthenticationTimeEvent(durationMillis))
    }

    override fun showFailure(loginFailure: LoginFailure) {
        flowManager.addBiometricDisabledDialog(loginFailure)
    }
}

/** The biometric login node's router under the name that AuthenticationFeature gives it. */
typealias CoreModule = Worker
