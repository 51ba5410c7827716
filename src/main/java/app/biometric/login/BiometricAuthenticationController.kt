/*
 * Shows and hides the biometric login prompt and turns a biometric result into navigation. A
 * prompt child is attached when a message is shown and removed on confirmation. Its events go to
 * the injected presenter, set as the prompt's listener.
 */
package app.biometric.login

import app.architect.Router
import app.authentication2.AuthenticationView
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.authentication.AuthAction
import app.flow.AuthenticatedNavigationFlowInput
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.wiring.core2.PromptInformation
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Optional
import security.biometric.BiometricAuthViewIds

class BiometricAuthenticationController(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val biometricAuthenticationPromptBuilder: BiometricAuthNodeBuilder,
    private val biometricAuthenticationPromptListener: BiometricLoginPresenter,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AuthenticationView {

    /**
     * Wraps the result in a Biometrics action so the flow manager runs the authenticated
     * navigation flow with it; no check on the result is done here.
     */
    override fun startAuthentication(authenticationResult: BiometricResult) {
        flowManager.execute(AuthenticatedNavigationFlowInput(AuthAction.Biometrics(authenticationResult)))
    }

    /**
     * Removes the children that are a BiometricLoginScreen, which closes the prompt showMessage
     * attached.
     */
    override fun onConfirm() {
        removeChildrenIfNow(this) { it is BiometricLoginScreen }
    }

    override fun showMessage(customerName: Optional<String>) = withChildren { children ->
        val biometricLoginExists = children.any { it is BiometricLoginScreen }
        // Repeated showMessage calls cannot stack a second prompt while one is still attached.
        if (!biometricLoginExists) {
            // Fallback is allowed and no confirmation is required; the optional customer name goes
            // into the prompt information.
            attachChildNow(this@BiometricAuthenticationController, biometricAuthenticationPromptBuilder
                .setInformation(PromptInformation(customerName))
                .setIconResId(BiometricAuthViewIds.iconResId)
                .setAllowFallback(true)
                .setConfirmationRequired(false)
                .setListener(biometricAuthenticationPromptListener)
                .router)
        }
    }
}
