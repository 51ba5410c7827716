/*
 * Describes one node of a router tree for JSON export. The constructor derives nodeType, nodeName
 * and viewType from an optional interactor and ViewDetails. The @Transient fields, including the
 * mutable parent back link, stay out of serialization, so a tree is written only downward through
 * children.
 */
package com.belleto.mobile.architect.business.metadata

import app.common.ViewDetails
import app.router.RouterInteractor
import com.squareup.moshi.JsonClass
import node.ViewNode

@JsonClass(generateAdapter = true)
class NodeMetadata(
    interactor: RouterInteractor<*>? = null,
    viewDetails: ViewDetails? = null,
    val nodeId: String,
    @Transient
    val nodeType: Class<*>? = interactor?.javaClass,
    @Transient
    private var parent: NodeMetadata? = null,
    val children: List<NodeMetadata>? = null,
    val nodeName: String = interactor?.javaClass?.simpleName?.removeSuffix("InteractorImpl") ?: "",
    override val viewType: ViewType? = when (viewDetails) {
        is ViewDetails.PriorityLayoutViewFactory -> ViewType.ROOT_VIEW
        is ViewDetails.ViewDetailsBuilder -> ViewType.CONTRIBUTING_VIEW
        is ViewDetails.FrameViewFactory -> ViewType.CONSUMING_VIEW
        is ViewDetails.FrameLayoutViewFactory -> ViewType.MODAL_VIEW
        null -> null
    }
) : ViewNode {
    fun getParent(): NodeMetadata? = parent
    fun setParent(parent: NodeMetadata?) {
        this.parent = parent
    }
}
