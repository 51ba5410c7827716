/*
 * Builds the flow a generic push notification opens. It first reaches the selected customer,
 * passing the status label. When the message names an owner customer, it then loads that
 * customer's card details and maps them to card filters.
 */
package app.flow

import app.authenticated2.CardsView
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor
import functional.util.CardsFilters
import io.reactivex.Maybe

public class GenericPushNotificationFlow : FlowRunner<RootInteractor, GenericPushNotificationFlowInput, FlowNode>() {
    public override fun createFlow(root: RootInteractor, input: GenericPushNotificationFlowInput): FlowChain<FlowNode> {
        return start { root.flowToSelectedCustomer(input.getAuthenticationExplanation()) }
            .flatMapSteps({ cardsView: CardsView ->
                var ownerCustomerId: String? = input.getMessage().ownerCustomerId
                // Without an owner id, the cards view itself is the flow's end.
                if (ownerCustomerId == null) {
                    Maybe.just(cardsView)
                } else {
                    cardsView.loadCardDetails(ownerCustomerId).map(CardsFilters::toCardsFilters)
                }
            })
    }
}
