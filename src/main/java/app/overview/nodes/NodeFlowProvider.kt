/*
 * A FlowNode that returns a Maybe of another FlowNode for a view class.
 */
package app.overview.nodes

import app.flow2.FlowNode
import io.reactivex.Maybe
import kotlin.reflect.KClass

interface NodeFlowProvider : FlowNode {
    fun <T : FlowNode> getNodeFlow(viewClass: KClass<*>): Maybe<T>
}
