/*
 * Builds the flow that takes an authenticated user to a navigation item. It starts from the given
 * auth action, or waits for login when there is none. It then moves to the selected customer's
 * navigation and ends on the keyed item or on the default.
 */
package app.flow

import app.authenticated2.CardsView
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor

public class AuthenticatedNavigationFlow : FlowRunner<RootInteractor, AuthenticatedNavigationFlowInput, FlowNode>() {
    public override fun createFlow(root: RootInteractor, input: AuthenticatedNavigationFlowInput): FlowChain<FlowNode> {
        return start { if ((input.getAuthenticationInput() != null)) {
            // A getter call can't be smart-cast, so the !! after the null check is needed.
            root.getFeatureNavigation(input.getAuthenticationInput()!!)
        } else {
            root.waitUntilAuthenticated()
        } }
            .flatMapSteps(CardsView::flowToSelectedCustomerNavigation)
            .flatMapSteps({ target: NavigationFlowTarget ->
                if ((input.getNavigationItemKey() != null)) {
                    target.flowToNavigationItem<FlowNode>(input.getNavigationItemKey()!!)
                } else {
                    target.flowToDefault<FlowNode>()
                }
            })
    }
}
