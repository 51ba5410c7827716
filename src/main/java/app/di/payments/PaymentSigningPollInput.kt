package app.di.payments

import app.polling.PollData

/**
 * Contains required data to perform payment signing status polling
 */
class PaymentSigningPollInput(
    val paymentToken: String,
    val pollData: PollData
)
