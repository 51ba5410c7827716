/*
 * Marks the flow nodes that serve as transfer search states.
 */
package transfer.search

import app.flow2.FlowNode

interface TransferSearchState : FlowNode
