/*
 * Models a wallet payment outcome as either a success, carrying amount, currency and merchant
 * text, or a failure, carrying a reason; both kinds share the card and transaction ids.
 */
package com.belleto.mobile.business.cards.wallet.payment.result

import java.util.Currency

/**
 * Outcome of a wallet payment.
 */
sealed class PaymentResult {

    abstract val paymentCardId: String
    abstract val transactionId: String

    data class Success(
        override val paymentCardId: String,
        override val transactionId: String,
        val amount: Double,
        val currency: Currency,
        val merchantAndLocation: String
    ) : PaymentResult()

    /**
     * When no raw code is supplied, rawErrorCode defaults to -1.
     */
    data class Failure(
        override val paymentCardId: String,
        override val transactionId: String,
        val reason: FailureReason,
        val rawErrorCode: Int = -1
    ) : PaymentResult() {

        /**
         * Only USER_CHANGED_ERROR, DEVICE_ROOTED_ERROR and SECURITY_BREACH_ERROR are fatal, and
         * every other reason takes the default false.
         */
        enum class FailureReason(val isFatal: Boolean = false) {
            NO_PAYMENT_TOKENS_ERROR,
            TRANSACTION_LIMIT_EXCEEDED_ERROR,
            TERMINAL_ERROR,
            NFC_ERROR,
            CARD_ERROR,
            TECHNICAL_ERROR,
            AUTH_FAILED,
            AUTH_FAILED_NO_BIO,
            USER_CHANGED_ERROR(isFatal = true),
            DEVICE_ROOTED_ERROR(isFatal = true),
            SECURITY_BREACH_ERROR(isFatal = true),
            UNKNOWN
        }
    }
}
