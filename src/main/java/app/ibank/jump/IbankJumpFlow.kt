/*
 * Runs the ibank jump as a flow from the root interactor. It first resolves the node that will
 * handle the jump, then asks that node to jump to the input url, passing the input forceBrowser
 * flag along. Which route reaches that node depends on whether the input demands authentication
 * with an explanation.
 */
package app.ibank.jump

import app.authenticated2.CardsView as AuthenticatedNode
import app.factory.customer.SelectedCustomerBackgroundNode
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor
import functional.util.Either

class IbankJumpFlow : FlowRunner<RootInteractor, JumpToIbankFlowInput, FlowNode>() {

    override fun createFlow(root: RootInteractor, input: JumpToIbankFlowInput): FlowChain<FlowNode> {
        val maybeJumpNode = getJumpNode(root, input)
        return maybeJumpNode
            .flatMapSteps { it.jumpToIbank(input.url, input.forceBrowser) }
    }

    private fun getJumpNode(root: RootInteractor, input: JumpToIbankFlowInput) =
        when {
            // A set explanation takes the forced route, and the lookup continues only after
            // authentication with that explanation.
            input.forceAuthenticationWithExplanation != null -> start {
                // Wait until authenticated with the explanation first
                val target = root.waitUntilAuthenticated(input.forceAuthenticationWithExplanation)
                    .flatMap(AuthenticatedNode::flowToSelectedCustomerBackgroundNode)

                target.flatMap(SelectedCustomerBackgroundNode::flowToIbankJump)
            }
            else -> start {
                root.flowToCurrentAuthenticationState()
                    .flatMap {
                        // Resolve the jump node depending on if authentication succeeded or not
                        when (it) {
                            is Either.Right -> {
                                // A Right value supplies the browser plugin directly, skipping the
                                // selected customer background node.
                                it.value.getPlugin(IbankBrowserNode::class)
                            }
                            is Either.Left -> {
                                // A Left value reaches the jump through the selected customer
                                // background node, the same way as the forced route.
                                it.value.flowToSelectedCustomerBackgroundNode()
                                    .flatMap(SelectedCustomerBackgroundNode::flowToIbankJump)
                            }
                        }
                    }
            }
        }
}
