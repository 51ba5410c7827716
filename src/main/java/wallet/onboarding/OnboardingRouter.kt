/*
 * Screen actions for onboarding; navigateToStep's flag is true when the step change was negative.
 */
package wallet.onboarding

import app.architect.Router
import app.router.BaseView

interface OnboardingRouter : BaseView {
    fun toCancelConfirmation()
    fun closeFlow()
    fun navigateToStep(stepRouter: Router, isBackwards: Boolean)
}
