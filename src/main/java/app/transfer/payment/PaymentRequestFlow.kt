/*
 * Builds a navigation chain that leads from the root to the payment screen for one payment id.
 * createFlow starts from the root's selected-customer flow, then hands each step's result to the
 * next function: cards view to navigation node, navigation node to transfer navigator, and
 * transfer navigator to the payment router. Each step returns a Maybe.
 */
package app.transfer.payment

import app.authenticated2.CardsView
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.transfer.TransferNavigator
import com.belleto.mobile.business.navigation.NavigationNode
import io.reactivex.Maybe

class PaymentRequestFlow : FlowRunner<RootInteractor, PaymentFlowInput, PaymentFlowRouter>() {
    override fun createFlow(
        root: RootInteractor,
        input: PaymentFlowInput
    ): FlowChain<PaymentFlowRouter> {
        // The authentication label is used only at this first step, and the payment id only at the
        // last.
        return start { root.flowToSelectedCustomer(input.authenticationExplanation) }
            .flatMapSteps(flowToSelectedCustomerFunction)
            .flatMapSteps(FlowToTransferFunction)
            .flatMapSteps(FlowWithInputToPaymentFunction(input))
    }

    private object flowToSelectedCustomerFunction :
        (CardsView) -> Maybe<NavigationNode> {
        override fun invoke(cards: CardsView): Maybe<NavigationNode> {
            return cards.flowToSelectedCustomerNavigation()
        }
    }

    private object FlowToTransferFunction :
        (NavigationNode) -> Maybe<TransferNavigator> {
        override fun invoke(
            navigation: NavigationNode
        ): Maybe<TransferNavigator> {
            // Selects the transfer item from the navigation node by this fixed string key.
            return navigation.flowToNavigationItem("feature_transfer")
        }
    }

    /**
     * A class rather than an object because it holds the flow input that the final step needs.
     */
    private class FlowWithInputToPaymentFunction(
        private val input: PaymentFlowInput
    ) : (TransferNavigator) -> Maybe<PaymentFlowRouter> {

        override fun invoke(
            flow: TransferNavigator
        ): Maybe<PaymentFlowRouter> {
            return flow.openRecipient(input.paymentId)
        }
    }
}
