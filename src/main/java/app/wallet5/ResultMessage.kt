/*
 * Turns a transaction result into text: the error message for Left, the card id for Right.
 */
package app.wallet5

import functional.util.Either

internal fun Either<String, WalletPaymentTransactionEvent>.toMessage(): String {
    return when (this) {
        is Either.Right -> value.paymentCardId
        is Either.Left -> value
    }
}
