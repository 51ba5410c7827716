/*
 * Builds the navigation chain that ends at the services screen. It waits on the root until the
 * user is authenticated, then moves to the selected customer's navigation, then to services, with
 * the steps chained in that order by flatMapSteps.
 */
package app.factory.services

import app.authenticated2.CardsView as AuthenticatedNode
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import com.belleto.mobile.business.navigation.NavigationNode

class ServicesFlow(
) : FlowRunner<RootInteractor, NoOpServicesNavigation, ServicesScreen>() {

    override fun createFlow(
        root: RootInteractor,
        input: NoOpServicesNavigation,
    ): FlowChain<ServicesScreen> = start(root::waitUntilAuthenticated)
        .flatMapSteps(AuthenticatedNode::flowToSelectedCustomerNavigation)
        .flatMapSteps(NavigationNode::flowToServices)
}
