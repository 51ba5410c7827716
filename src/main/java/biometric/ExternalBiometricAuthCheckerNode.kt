/*
 * Router that responds to a biometric auth request by starting an external biometric auth flow
 * through the shared flow execution source.
 */
package biometric

import app.architect.Router
import app.common.ViewManager
import app.factories.biometric.BiometricAuthView
import authflow.ExternalBiometricAuthFlow
import app.biometric5.ExternalBiometricAuthMetadata
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor

class ExternalBiometricAuthCheckerNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), BiometricAuthView {

    /**
     * Each call wraps the given metadata in a new ExternalBiometricAuthFlow and executes it.
     */
    override fun onAuthRequired(metadata: ExternalBiometricAuthMetadata) {
        flowManager.execute(ExternalBiometricAuthFlow(metadata))
    }

}
