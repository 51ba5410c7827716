/*
 * Binds the cancel-confirmation step to this module: every constructor argument is passed
 * unchanged to CancelConfirmationStep, and the listener is also kept as a private property.
 */
package app.onboarding7

import app.common.ViewManager
import app.confirmation.Flow as CancelConfirmationDialogListener
import app.router.RouterInteractor
import app.wiring.ads.CancelConfirmationStep
import confirmation2.ConfirmationDialogBuilder

class CancelConfirmationDialogScreen(
	cancelConfirmationDialogBuilder: ConfirmationDialogBuilder,
	private val cancelConfirmationDialogListener: CancelConfirmationDialogListener,
	interactor: RouterInteractor<*>,
	viewManager: ViewManager
) : CancelConfirmationStep(
	cancelConfirmationDialogBuilder,
	cancelConfirmationDialogListener,
	interactor,
	viewManager
)
