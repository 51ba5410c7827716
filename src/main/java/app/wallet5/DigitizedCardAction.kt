package app.wallet5

import app.flow2.FlowInput
import functional.util.Either

/**
 * Starts the background wallet payment flow: for the digitized card whose payment the user starts
 * (left, its id), or for a payment's transaction event (right).
 */
class DigitizedCardAction(digitizedCard: Either<String, WalletPaymentTransactionEvent>) : FlowInput {
    val transactionEvent = digitizedCard
}
