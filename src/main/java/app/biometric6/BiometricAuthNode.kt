/*
 * Routes the biometric login screen's two callbacks to side effects: a LoginFailure reason adds
 * the biometric-disabled dialog to the root flow, and an error is reported to analytics as a
 * KeyAcquisitionFailEvent.
 */
package app.biometric6

import analytics.AnalyticsTracker
import app.architect.Router
import app.biometric7.LoginFailure
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import biometric.authentication.BiometricLoginScreen
import security.biometric.addBiometricDisabledDialog

class BiometricAuthNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val analyticsManager: AnalyticsTracker,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager,
) : Router(interactor, viewManager, viewDetails), BiometricLoginScreen {
    override fun showProgress(reason: LoginFailure) {
        flowManager.addBiometricDisabledDialog(reason)
    }

    override fun showError(error: Throwable) {
        analyticsManager.trackEvent(KeyAcquisitionFailEvent(error))
    }
}
