/*
 * Supplies the four string resource ids, taken from AppStrings, for the title, description and two
 * buttons of the cancel-onboarding confirmation dialog that CancelConfirmationStep shows.
 */
package app.wiring.ads

import confirmation2.ConfirmationDialogInformation
import app.factories.AppStrings

object OnboardingStepResources : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val titleResId: Int = AppStrings.cancelOnboardingTitle
    override val descriptionResId: Int = AppStrings.cancelOnboardingDescription
    override val confirmBtnResId: Int = AppStrings.cancelOnboardingConfirm
    override val declineBtnResId: Int = AppStrings.cancelOnboardingDecline
}
