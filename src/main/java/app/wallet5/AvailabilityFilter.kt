/*
 * Predicate over wallet error events that lets an event through only when it arose during a
 * payment transaction and its error is not UnknownError.
 */
package app.wallet5

import io.reactivex.functions.Predicate
import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletGeneralErrorEvent

private object AvailabilityFilter : Predicate<WalletGeneralErrorEvent> {

    override fun test(error: WalletGeneralErrorEvent): Boolean {
        return error.isAvailable
    }

    private val WalletGeneralErrorEvent.isAvailable: Boolean
        get() {
            // Both conditions must hold, so any event outside a transaction is dropped whatever
            // its error.
            return inPaymentTransaction && !this.error.isUnknownError
        }

    private val WalletAvailabilityError.isUnknownError: Boolean
        get() = this == WalletAvailabilityError.UnknownError
}
