package alias

import app.architect.Router
import app.cydetix.ConfirmationListener

/**
 * The alias invitation node's component (obnevik.AliasInvitationNodeBuilder): the listener of the
 * invitation's confirmation.
 */
interface AliasComponent {

    val router: Router

    interface Builder {
        fun listener(listener: ConfirmationListener): Builder

        fun build(): AliasComponent
    }
}
