/*
 * Pairs each changed view node with the business tree's root metadata, producing a Triple whose
 * previous-change slot is still null. One change becomes one inner observable built from
 * rootMetadata().toObservable().
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import node.BaseViewNode

class ChangeMetadataMapper(
    private val feature: AnalyticsTracker
) : Function<BaseViewNode, ObservableSource<out Triple<BaseViewNode?, BaseViewNode, NodeMetadata>>> {

    /**
     * Fills the Triple as (null, change, metadata), leaving the first slot for
     * ChangeTripleCombiner to set.
     */
    private class ChangeWithMetadata(private val change: BaseViewNode)
        : Function<NodeMetadata, Triple<BaseViewNode?, BaseViewNode, NodeMetadata>> {

        override fun apply(t: NodeMetadata): Triple<BaseViewNode?, BaseViewNode, NodeMetadata> {
            return Triple(null, change, t)
        }
    }

    override fun apply(t: BaseViewNode): ObservableSource<out Triple<BaseViewNode?, BaseViewNode, NodeMetadata>> {
        return feature.businessTree.rootMetadata().toObservable().map(ChangeWithMetadata(t))
    }
}
