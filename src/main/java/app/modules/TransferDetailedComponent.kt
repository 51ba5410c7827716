package app.modules

import app.architect.Router
import app.factory.transfer.TransferFlowDismissListener
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType

/**
 * The detailed transfer node's component (TransferDetailedNodeBuilder): the recipient type whose
 * plug-in it opens and the listener told when the transfer flow is dismissed.
 */
interface TransferDetailedComponent {

    val router: Router

    interface Builder {
        fun selectedPluginType(selectedPluginType: TransferRecipientType): Builder

        fun listener(listener: TransferFlowDismissListener): Builder

        fun build(): TransferDetailedComponent
    }
}
