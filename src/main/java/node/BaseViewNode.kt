/*
 * Defines two node kinds that implement ViewNode. Each node carries its own id and its parent's
 * id, and derives its ViewType from the concrete ViewDetails subtype it is given. The ViewNode
 * checks such as isRootView and hasViewType read that derived value.
 */
package node

import app.common.ViewDetails
import app.router.RouterInteractor
import com.belleto.mobile.architect.business.metadata.ViewType
import com.belleto.mobile.architect.business.metadata.ViewType.CONSUMING_VIEW
import com.belleto.mobile.architect.business.metadata.ViewType.CONTRIBUTING_VIEW
import com.belleto.mobile.architect.business.metadata.ViewType.MODAL_VIEW
import com.belleto.mobile.architect.business.metadata.ViewType.ROOT_VIEW

sealed class BaseViewNode : ViewNode {

    abstract val nodeId: String
    abstract val parentNodeId: String

    /**
     * By default, a PriorityLayoutViewFactory maps to ROOT_VIEW and a FrameLayoutViewFactory maps
     * to MODAL_VIEW. A null or any other ViewDetails gives a null type, so hasViewType returns
     * false. Passing type explicitly overrides this mapping.
     */
    class PrimaryViewNode(
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails?,
        override val nodeId: String,
        override val parentNodeId: String,
        nodeName: String = interactor::class.java.simpleName.removeSuffix("InteractorImpl"),
        nodeType: Class<*> = interactor::class.java,
        type: ViewType? = when (viewDetails) {
            is ViewDetails.PriorityLayoutViewFactory -> ROOT_VIEW
            is ViewDetails.ViewDetailsBuilder -> CONTRIBUTING_VIEW
            is ViewDetails.FrameViewFactory -> CONSUMING_VIEW
            is ViewDetails.FrameLayoutViewFactory -> MODAL_VIEW
            else -> null
        }
    ) : BaseViewNode() {

        // The type is fixed at construction, so the node keeps the same ViewType for its whole
        // life.
        override val viewType: ViewType? = type
    }

    /**
     * This class has the same constructor parameters and the same ViewDetails-to-ViewType mapping
     * as PrimaryViewNode. In this code the two differ only by their class.
     */
    class SecondaryViewNode(
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails?,
        override val nodeId: String,
        override val parentNodeId: String,
        nodeName: String = interactor::class.java.simpleName.removeSuffix("InteractorImpl"),
        nodeType: Class<*> = interactor::class.java,
        type: ViewType? = when (viewDetails) {
            is ViewDetails.PriorityLayoutViewFactory -> ROOT_VIEW
            is ViewDetails.ViewDetailsBuilder -> CONTRIBUTING_VIEW
            is ViewDetails.FrameViewFactory -> CONSUMING_VIEW
            is ViewDetails.FrameLayoutViewFactory -> MODAL_VIEW
            else -> null
        }
    ) : BaseViewNode() {

        // This holds the same construction-time value as in PrimaryViewNode, taken from the type
        // parameter or its default mapping.
        override val viewType: ViewType? = type
    }
}
