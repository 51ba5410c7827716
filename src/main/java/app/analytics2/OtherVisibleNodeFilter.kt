/*
 * Predicate that matches any node with at least one child other than the node it was built with.
 * AnalyticsTracker uses it to pick the channel node.
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata

internal class OtherVisibleNodeFilter(
    private val metadata: NodeMetadata
) : (NodeMetadata) -> Boolean {

    private fun isOtherVisible(node: NodeMetadata): Boolean = node != metadata && !node.children.isNullOrEmpty()

    override fun invoke(p1: NodeMetadata): Boolean = isOtherVisible(p1)
}
