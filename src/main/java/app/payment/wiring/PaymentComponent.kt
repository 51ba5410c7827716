package app.payment.wiring

import app.transfer2.PaymentInteractor
import state.StateHolder

/**
 * Exposes a PaymentInteractor through StateHolder; Factory.createComponent supplies the component.
 */
interface PaymentComponent : StateHolder<PaymentInteractor> {

    interface Factory {
        fun createComponent(): PaymentComponent

        /** createComponent under the name that the transfer item's provider calls it by. */
        fun build(): PaymentComponent = createComponent()
    }
}
