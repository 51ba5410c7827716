package aliasresolving

import alias3.AliasResolvingListener
import app.architect.Router
import functional.util.Optional

/**
 * The phone-number alias resolving's component (app.di.network2.AliasResolvingBuilder): resolves
 * the phone number at the bank for the listener, with the contact's name when it came from one,
 * and the payment's description to carry on.
 */
interface AliasResolvingComponent {

    fun build(): Router

    interface Builder {
        fun listener(listener: AliasResolvingListener): Builder

        fun aliasSource(aliasSource: Optional<String>): Builder

        fun phoneNumber(phoneNumber: String): Builder

        fun paymentDescription(paymentDescription: String): Builder

        fun build(): AliasResolvingComponent
    }

    /** The builder under the name that its generated factory gives it. */
    interface ComponentBuilder : Builder
}
