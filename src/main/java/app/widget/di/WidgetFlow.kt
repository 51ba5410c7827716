/*
 * Builds the widget flow. It starts at the widget root reached from RootInteractor, passes the
 * input's enabled flag to observeBalanceToggle, and casts each emitted step to FlowNode.
 */
package app.widget.di

import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.widget5.flowToWidgetRoot

class WidgetFlow internal constructor(
) : FlowRunner<RootInteractor, WidgetFlowInput, FlowNode>() {

  override fun createFlow(
    root: RootInteractor,
    input: WidgetFlowInput
  ): FlowChain<FlowNode> {
    return start(root::flowToWidgetRoot)
      .flatMapSteps {
        it.observeBalanceToggle(input.enabled).cast(FlowNode::class.java)
      }
  }

}
