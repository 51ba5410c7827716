/*
 * Manages which child routers are attached for the biometric onboarding screen, carrying out
 * WalletBiometricOnboardingScreen calls by attaching or removing children. Each attach method
 * first checks the current children for a matching type, so repeated calls do not stack
 * duplicates. Builders get their listener and texts before getRouter is called. Removal methods
 * filter children by type and do nothing when no child matches.
 */
package app.wiring.net

import app.architect.Router
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric6.BiometricAuthNodeBuilder
import app.biometric9.AuthenticationView
import app.biometric9.OnboardingCompletionListener
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.factory.onboarding.BaseScreen
import app.factory.onboarding.LogOutCallback
import app.router.RouterInteractor
import app.settings2.OnboardingLoadingNodeBuilder
import app.wallet.onboarding.WalletBiometricOnboardingScreen
import auth.prompt.PromptTextOptions
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import confirmation2.ConfirmationDialogBuilder

class BiometricOnboardingRouter(
    private val biometricOnboardingBuilder: BiometricOnboardingNodeBuilder,
    private val onboardingLoadingBuilder: OnboardingLoadingNodeBuilder,
    private val biometricAuthenticationPromptBuilder: BiometricAuthNodeBuilder,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val biometricAuthenticationPromptListener: BiometricLoginPresenter,
    private val onboardingLoadingListener: LogOutCallback,
    private val biometricOnboardingListener: OnboardingCompletionListener,
    private val confirmationDialogListener: Flow,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), WalletBiometricOnboardingScreen {

    /**
     * Immediately removes any TaggedFlow child, which is the same type showSuccess checks for.
     */
    override fun showLoading() {
        removeChildrenIfNow {
            it is TaggedFlow
        }
    }

    /**
     * Attaches both children together, the loading router first, and skips both whenever an
     * AuthenticationView child is already present.
     */
    override fun hideLoading() {
        withChildren { childList ->
            if (childList.none { it is AuthenticationView }) {
                attachChildNow(onboardingLoadingBuilder.withListener(onboardingLoadingListener).getRouter())
                attachChildNow(biometricOnboardingBuilder.withListener(biometricOnboardingListener).getRouter())
            }
        }
    }

    /**
     * Uses the shared BiometricOnboardingDefaults texts and turns off the extra confirmation step.
     */
    override fun showBiometricPrompt() {
        withChildren { childList ->
            if (childList.none { it is BiometricLoginScreen }) {
                attachChildNow(
                    biometricAuthenticationPromptBuilder
                        .setInformation(BiometricOnboardingDefaults)
                        .setListener(biometricAuthenticationPromptListener)
                        .setConfirmationRequired(false)
                        .getRouter()
                )
            }
        }
    }

    /**
     * Built as non-cancelable with PromptTextOptions as its texts; the TaggedFlow check keeps it
     * to one attach while such a child exists.
     */
    override fun showSuccess() {
        withChildren { childList ->
            if (childList.none { it is TaggedFlow }) {
                attachChildNow(
                    confirmationDialogBuilder
                        .setListener(confirmationDialogListener)
                        .setInformation(PromptTextOptions)
                        .setCancelable(false)
                        .getRouter()
                )
            }
        }
    }

    /**
     * Unlike the other removals, this one uses removeChildrenIf rather than the Now variant, and
     * it drops both AuthenticationView and BaseScreen children.
     */
    override fun navigateBack() {
        removeChildrenIf {
            it is AuthenticationView || it is BaseScreen
        }
    }

    override fun finish() {
        removeChildrenIfNow {
            it is BiometricLoginScreen
        }
    }
}
