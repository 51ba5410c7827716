/*
 * Flow runner that builds a flow chain ending in a wallet payment flow result, using the root
 * interactor and a digitized card action. The chain starts from the root's getContactsHelper. It
 * then flat-maps into resultFor on the value that call yields, passing the action's transaction
 * event.
 */
package app.wallet5

import app.flow2.FlowRunner
import app.flow2.FlowChain
import app.root.RootInteractor

class WalletPaymentBackgroundInteractor : FlowRunner<RootInteractor, DigitizedCardAction, WalletPaymentFlowResult>() {

    override fun createFlow(root: RootInteractor, input: DigitizedCardAction): FlowChain<WalletPaymentFlowResult> {
        return flowFor(root, input)
    }

    private fun flowFor(root: RootInteractor, input: DigitizedCardAction): FlowChain<WalletPaymentFlowResult> {
        // Taking a function reference means the helper is obtained when the chain starts, not when
        // the flow is created.
        return start(root::getContactsHelper)
            .flatMapSteps { foregroundService ->
                foregroundService.resultFor(input.transactionEvent)
            }
    }
}
