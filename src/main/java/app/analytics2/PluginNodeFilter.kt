/*
 * Predicate that matches nodes whose nodeType is NavigationFlowTarget or a subclass of it. A null
 * nodeType gives false, and AnalyticsTracker uses it to find the channel root.
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata
import app.flow.NavigationFlowTarget

internal object PluginNodeFilter : (NodeMetadata) -> Boolean {
    private fun isPluginNode(node: NodeMetadata): Boolean = node.nodeType
        ?.run { NavigationFlowTarget::class.java.isAssignableFrom(this) }
        ?: false

    override fun invoke(p1: NodeMetadata): Boolean = isPluginNode(p1)
}
