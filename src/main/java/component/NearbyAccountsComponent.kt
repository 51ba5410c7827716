package component

import app.architect.Router
import app.factories.transfer2.PaymentDismissListener

/** The nearby accounts node's component (NearbyNodeBuilder): the listener told when the payment is dismissed. */
interface NearbyAccountsComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PaymentDismissListener): Builder

        fun build(): NearbyAccountsComponent
    }
}
