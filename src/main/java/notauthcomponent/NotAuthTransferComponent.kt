package notauthcomponent

import app.architect.Router

/**
 * The not-logged-in transfer node's component (NotAuthComponentProvider).
 */
interface NotAuthTransferComponent {

    fun router(): Router

    interface Builder {
        fun build(): NotAuthTransferComponent
    }
}
