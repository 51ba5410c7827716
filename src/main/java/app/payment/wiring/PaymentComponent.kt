package app.payment.wiring

import app.transfer2.PaymentInteractor
import state.StateHolder

/**
 * Exposes a PaymentInteractor through StateHolder; Factory.createComponent supplies the component.
 */
interface PaymentComponent : StateHolder<PaymentInteractor> {

    interface Factory {
        fun createComponent(): PaymentComponent
    }
}
