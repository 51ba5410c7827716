package app.ownaccount.di

import app.architect.Router
import business.ownaccount.PaymentListener

/**
 * A payment to one of the customer's own accounts (the recipient) from another of them, opened by
 * the overview's actions, which listen for its result.
 */
interface PaymentToOwnAccountComponent {
    fun node(): Router

    interface Builder {
        fun accountId(accountId: String): Builder

        fun listener(listener: PaymentListener): Builder

        fun build(): PaymentToOwnAccountComponent
    }
}
