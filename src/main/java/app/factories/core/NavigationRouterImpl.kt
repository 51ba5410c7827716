/*
 * Routes a navigation flow by attaching nodes as this router's only child and publishing each
 * attached node on a relay. The flow-to methods return a Maybe. It succeeds at once with a
 * matching child if one is already attached; otherwise it attaches the node, or waits for the next
 * published one. close goes back through the back manager, and the title is the uuid.
 */
package app.factories.core

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.flow.NavigationFlowView
import app.flow2.FlowNode
import app.lockscreen.BackManager
import app.nodes.isEquivalentTo
import app.router.Node
import app.router.RouterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class NavigationRouterImpl(
        private val backManager: BackManager,
        private val uuid: String,
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), NavigationFlowView {

    /**
     * Relays each newly attached node to pending flowToFirstNavigationNode callers. A PublishRelay
     * keeps no value, so only callers subscribed at that moment receive it.
     */
    private val firstNodeAcquisitionStream = PublishRelay.create<Node>()

    override fun <T : FlowNode> flowToFirstNavigationNode(): Maybe<T> {
        return Maybe.create { emitter ->
            subscribeFirstNode(emitter)
        }
    }

    override fun navigateTo(node: Router) {
        withInspectingChildren {
            // If an equivalent child is already attached, nothing happens, so repeated navigation
            // to the same node neither reattaches nor republishes it.
            if (none { it.isEquivalentTo(node) }) {
                val attachedNode: Node = node.attachAsOnlyChildNode()
                firstNodeAcquisitionStream.accept(attachedNode)
            }
        }
    }

    override fun close() {
        backManager.goBack()
    }

    override fun navigateWithNode(node: Router, routingSuccessfulCallback: () -> Unit) {
        withInspectingChildren {
            // Unlike navigateTo, this attaches only when there are no children at all, and the
            // callback runs only in that case.
            if (isEmpty()) {
                val attachedNode: Node = node.attachAsOnlyChildNode()
                firstNodeAcquisitionStream.accept(attachedNode)
                routingSuccessfulCallback()
            }
        }
    }

    override fun <T : FlowNode> flowToNavigationItem(node: Router): Maybe<T> {
        return Maybe.create { emitter ->
            attachAsOnlyChildIfAbsent(node, emitter)
        }
    }

    override fun getTitle(): String {
        return uuid
    }

    private fun <T : FlowNode> subscribeFirstNode(emitter: MaybeEmitter<T>) {
        withInspectingChildren {
            // An existing first child completes the Maybe at once. Otherwise the Maybe waits for
            // the next published node, and disposing the Maybe also disposes that wait.
            firstOrNull()
                    ?.let { emitter.onSuccess(it.node()) }
                    ?: emitter.setDisposable(
                            firstNodeAcquisitionStream
                                    .firstElement()
                                    .subscribe { emitter.onSuccess(it as T) }
                    )

        }
    }

    private fun <T : FlowNode> attachAsOnlyChildIfAbsent(node: Router, emitter: MaybeEmitter<T>) {
        withInspectingChildren {
            firstOrNull { it.isEquivalentTo(node) }
                    ?.let { emitter.onSuccess(it.node()) }
                    ?: node.attachAsOnlyChildNode<T>()
                            .let {
                                // The emitter succeeds before the node is published, so it is not
                                // fed by the relay as well; the node still reaches any caller
                                // waiting for a first node.
                                emitter.onSuccess(it)
                                firstNodeAcquisitionStream.accept(it)

                            }
        }
    }

    /** Attaches this node as the only child (the others detach) and gives it as its node. */
    private fun <N> Router.attachAsOnlyChildNode(): N = also { this@NavigationRouterImpl.attachOnlyChildNow(it) }.node()
}
