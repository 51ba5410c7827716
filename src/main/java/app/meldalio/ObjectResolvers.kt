package app.meldalio

import app.flow2.FlowNode
import app.overview.nodes.NodeFlowProvider
import io.reactivex.Maybe

/**
 * Resolve the node flow of the push preferences screen.
 */
fun NodeFlowProvider.getPreferencesService(): Maybe<FlowNode> =
    getNodeFlow(PushPreferencesScreen::class)
