/*
 * Builds the savings flow by chaining onto the services flow. It starts services with
 * NoOpServicesNavigation, waits for the router of the PaymentsView screen and then asks that
 * navigator to move to savings. Each then step runs only after the previous one yields its
 * navigator.
 */
package app.savings

import app.factory.services.NoOpServicesNavigation
import app.factory.services.ServicesFlow
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import payments.PaymentsListView
import payments.PaymentsView

class SavingsFlow(private val servicesFlow: ServicesFlow) :
    FlowRunner<RootInteractor, SavingsInput, SavingsResult>() {

    override fun createFlow(root: RootInteractor, input: SavingsInput): FlowChain<SavingsResult> =
        createSavingsFlow(root, input)

    private fun createSavingsFlow(
        root: RootInteractor,
        input: SavingsInput
    ): FlowChain<SavingsResult> =
        servicesFlow.createFlow(root, NoOpServicesNavigation)
            .then { servicesNavigator -> servicesNavigator.observeRouter<PaymentsListView>(PaymentsView::class) }
            .then { paymentsNavigator -> paymentsNavigator.flowToSavings() }
}
