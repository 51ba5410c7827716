package node

import com.belleto.mobile.architect.business.metadata.ViewType
import com.belleto.mobile.architect.business.metadata.ViewType.CONTRIBUTING_VIEW
import com.belleto.mobile.architect.business.metadata.ViewType.ROOT_VIEW

/**
 * Every check depends only on viewType. When viewType is null, all three checks return false.
 */
interface ViewNode {

    /**
     * Reference to ViewType that is assigned to this View
     */
    val viewType: ViewType?

    /**
     * Is this node a contributing View
     */
    fun isContributingView(): Boolean {
        return viewType == CONTRIBUTING_VIEW
    }

    /**
     * Is this node a root View
     */
    fun isRootView(): Boolean {
        return viewType == ROOT_VIEW
    }

    /**
     * Does this node have any View type assigned
     */
    fun hasViewType(): Boolean {
        return viewType != null
    }
}
