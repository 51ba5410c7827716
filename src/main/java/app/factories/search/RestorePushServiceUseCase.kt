package app.factories.search

import app.authenticated.AuthenticatedNode
import b40.j_2
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import notauthenticated.NotAuthenticatedNode
import app.presentation.Presentable
import app.push.restore.RouteScreen
import app.root.RootInteractor
import functional.util.Either

class RestorePushServiceUseCase() : FlowRunner<NoInput, Any>() {

    /**
     * The cast requires the flow root to be a RootInteractor. Any other node throws
     * ClassCastException.
     */
    override fun createFlow(root: FlowNode, input: NoInput): FlowChain<Any> {
        return buildRestorePushFlow(root = root as RootInteractor, input = input)
    }

    @Suppress("UNUSED_PARAMETER")
    fun buildRestorePushFlow(root: RootInteractor, input: NoInput): FlowChain<Any> {
        return start {
            root.flowToCurrentAuthenticationState().q {
                selectRestorePushFlow(it)
            }
        }
    }

    /**
     * Right holds the not-authenticated node, which observes a Presentable router. Left holds the
     * authenticated node, which observes RouteScreen.
     */
    private fun selectRestorePushFlow(authenticationState: Either<AuthenticatedNode, NotAuthenticatedNode>): j_2<Any> =
        when (authenticationState) {
            is Either.Right -> authenticationState.value.observeRouter(clazz = Presentable::class)
            is Either.Left -> authenticationState.value.observeRouter(clazz = RouteScreen::class)
        }
}
