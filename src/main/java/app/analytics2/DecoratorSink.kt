/*
 * Declares hooks that add entries to a caller's mutable parameter map for a node change, a click
 * value or an analytics event.
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata
import analytics.AnalyticsEvent
import node.BaseViewNode

interface DecoratorSink {
    fun decorateNode(change: BaseViewNode, node: NodeMetadata, parameters: MutableMap<String, Any>)
    fun decorateClick(value: Int, parameters: MutableMap<String, Any>)
    fun decorateEvent(event: AnalyticsEvent, parameters: MutableMap<String, Any>)
}
