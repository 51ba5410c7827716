package app.di.payments

import app.polling.PollData

/**
 * Contains required data to perform payment signing status polling
 */
class PollPaymentSigningStatusInput(
    val paymentToken: String,
    val pollData: PollData
)
