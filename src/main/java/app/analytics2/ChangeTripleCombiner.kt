/*
 * Links consecutive change Triples so each result also carries the change before it. For example,
 * combining (x, A, m1) with (null, B, m2) gives (A, B, m2).
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata
import io.reactivex.functions.BiFunction
import node.BaseViewNode

object ChangeTripleCombiner
    : BiFunction<Triple<BaseViewNode?, BaseViewNode, NodeMetadata>,
        Triple<BaseViewNode?, BaseViewNode, NodeMetadata>,
        Triple<BaseViewNode?, BaseViewNode, NodeMetadata>> {

    override fun apply(t1: Triple<BaseViewNode?, BaseViewNode, NodeMetadata>, t2: Triple<BaseViewNode?, BaseViewNode, NodeMetadata>): Triple<BaseViewNode?, BaseViewNode, NodeMetadata> {
        return combine(t1, t2)
    }

    // The first element of prevChange is dropped, and the metadata always comes from changeRoot,
    // so only one step of history is kept.
    fun combine(prevChange: Triple<BaseViewNode?, BaseViewNode, NodeMetadata>, changeRoot: Triple<BaseViewNode?, BaseViewNode, NodeMetadata>): Triple<BaseViewNode?, BaseViewNode, NodeMetadata> {
        val (_, previousChange) = prevChange
        val (_, change, metadata) = changeRoot
        return Triple(previousChange, change, metadata)
    }
}
