package app.factory.customerselection

import app.flow2.FlowNode
import app.overview.nodes.NodeFlowProvider
import b40.j_2

/**
 * A flow node that also streams NodeFlowProvider items.
 */
interface ItemsProvider : FlowNode {

    fun observeItems(): j_2<NodeFlowProvider>

    /** observeItems under the name the overview's node flow calls it by: the preferences. */
    fun flowToPreferences(): j_2<NodeFlowProvider> = observeItems()
}
