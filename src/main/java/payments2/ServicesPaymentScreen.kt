/*
 * Screen contract that combines BaseView and IbankUrlHandler with user-action callbacks,
 * showConfirmation and showCompleted; onRequestAliasView supplies an AliasOnboardingView.
 */
package payments2

import app.alias2.AliasOnboardingView
import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface ServicesPaymentScreen : BaseView, IbankUrlHandler {
    fun onRequestAliasView(): AliasOnboardingView
    fun onAliasLinkingClosed()
    fun onSubmitClicked()
    fun onConfirmClicked()
    fun onCancelClicked()
    fun onInfoClicked()
    fun onRetryClicked()
    fun showConfirmation()
    fun showCompleted()
}
