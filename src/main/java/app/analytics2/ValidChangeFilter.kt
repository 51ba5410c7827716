/*
 * Accepts a node only if it has a view type and is either the root or a contributing view.
 */
package app.analytics2

import io.reactivex.functions.Predicate
import node.BaseViewNode

object ValidChangeFilter : Predicate<BaseViewNode> {
    override fun test(t: BaseViewNode): Boolean = accepts(t)

    fun accepts(node: BaseViewNode) : Boolean {
        return  node.hasViewType()
                && (node.isRootView() || node.isContributingView())
    }
}
