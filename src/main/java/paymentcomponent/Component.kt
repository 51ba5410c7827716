package paymentcomponent

import app.architect.Router
import com.belleto.mobile.business.transfer.payment.PaymentInput
import dagger.BindsInstance
import dagger.Subcomponent
import functional.util.Optional
import payment.PaymentResultListener

/**
 * The payment form's component: the form's router, built from the listener that takes the
 * payment's result, the input that fills the form and whether the form may be submitted.
 */
@Subcomponent
interface Component {
    val router: Router

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun listener(listener: PaymentResultListener): Builder

        @BindsInstance
        fun input(input: Optional<PaymentInput>): Builder

        @BindsInstance
        fun canSubmit(canSubmit: Boolean): Builder

        fun build(): Component
    }
}
