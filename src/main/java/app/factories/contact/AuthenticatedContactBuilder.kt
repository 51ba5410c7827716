/*
 * Builds a flow that reaches the contact feature once the user is logged in. It waits on the root
 * interactor until authenticated, moves from the authenticated node to the selected customer's
 * navigation, then opens the navigation item keyed "feature_contact" as an
 * AuthenticatedContactNode. Each step returns a Maybe and is chained with flatMapSteps, so the
 * order is fixed: each step needs the node the step before it yields.
 */
package app.factories.contact

import app.authenticated2.CardsView as AuthenticatedNode
import app.flow2.FlowRunner
import app.root.RootInteractor
import com.belleto.mobile.business.navigation.NavigationNode
import io.reactivex.Maybe

public class AuthenticatedContactBuilder : FlowRunner<RootInteractor, NoOpInput, AuthenticatedContactNode>() {

    /**
     * input is always NoOpInput and is never read, so the flow depends only on root.
     */
    override fun createFlow(root: RootInteractor, @Suppress("UNUSED_PARAMETER") input: NoOpInput) = start(
        WaitUntilAuthenticatedFunction(root)
    ).flatMapSteps(
        SelectedCustomerNavigationFunction
    ).flatMapSteps(AuthenticatedContactFunction)

    private class WaitUntilAuthenticatedFunction(
        private val root: RootInteractor
    ) : Function0<Maybe<AuthenticatedNode>> {

        override fun invoke(): Maybe<AuthenticatedNode> = root.waitUntilAuthenticated()
    }

    private object SelectedCustomerNavigationFunction : Function1<AuthenticatedNode, Maybe<NavigationNode>> {

        override fun invoke(authenticatedNode: AuthenticatedNode): Maybe<NavigationNode> =
            authenticatedNode.flowToSelectedCustomerNavigation()
    }

    private object AuthenticatedContactFunction : Function1<NavigationNode, Maybe<AuthenticatedContactNode>> {

        override fun invoke(navigationNode: NavigationNode): Maybe<AuthenticatedContactNode> =
            navigationNode.flowToNavigationItem<AuthenticatedContactNode>("feature_contact")
    }
}
