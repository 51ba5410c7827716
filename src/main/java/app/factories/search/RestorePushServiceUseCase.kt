/*
 * Builds a restore-push flow that moves from the root to the current authentication state and then
 * observes a view chosen by that state. Left, an AuthenticatedNode, observes RouteScreen, and
 * Right, a NotAuthenticatedNode, observes Presentable.
 */
package app.factories.search

import app.authenticated2.CardsView as AuthenticatedNode
import b40.j_2
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.di.notauth.OverviewListener as NotAuthenticatedNode
import app.presentation.Presentable
import app.push.restore.RouteScreen
import app.root.RootInteractor
import functional.util.Either

class RestorePushServiceUseCase() : FlowRunner<FlowNode, NoInput, FlowNode>() {

    override fun createFlow(root: FlowNode, input: NoInput): FlowChain<FlowNode> {
        // The cast requires the root to be a RootInteractor, and any other FlowNode throws
        // ClassCastException.
        return buildRestorePushFlow(root = root as RootInteractor, input = input)
    }

    /**
     * input is never read here, hence the suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildRestorePushFlow(root: RootInteractor, input: NoInput): FlowChain<FlowNode> {
        return start {
            root.flowToCurrentAuthenticationState().q {
                selectRestorePushFlow(it)
            }
        }
    }

    private fun selectRestorePushFlow(authenticationState: Either<AuthenticatedNode, NotAuthenticatedNode>): j_2<FlowNode> =
        when (authenticationState) {
            is Either.Right -> authenticationState.value.observeView(Presentable::class)
            is Either.Left -> authenticationState.value.observeView(RouteScreen::class)
        }
}
