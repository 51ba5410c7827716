package com.belleto.mobile.business.overview

import androidx.annotation.Keep
import app.overview4.PaymentDetails
import java.math.BigDecimal
import java.util.Date

/**
 * One transaction as a value type. Fields marked override come from PaymentDetails, and categoryId
 * is null unless given.
 */
data class Transaction(
        /**
         * Account ID.
         */
        override val accountId: String?,
        /**
         * Transaction ID.
         */
        override val transactionId: String,
        /**
         * Date of the transaction.
         */
        val transactionDate: Date,
        /**
         * Amount of money.
         */
        override val amount: BigDecimal,
        /**
         * Currency code.
         */
        override val currency: String,
        /**
         * Counterparty of the transaction.
         */
        override val counterparty: String,
        /**
         * Counterparty account.
         */
        override val counterpartyAccount: String,
        /**
         * Human readable text that describes the payment.
         */
        override val description: String,
        /**
         * Reference number.
         */
        override val referenceNumber: String?,
        /**
         * Type of the transaction.
         */
        val type: Type,
        /**
         * Type of the payment used.
         */
        override val paymentType: PaymentType,
        /**
         * Direction of the transaction.
         */
        val direction: Direction,
        /**
         * Number of transactions in this payment.
         */
        val numberOfTransactions: Int,
        /**
         * Category ID, if any.
         */
        val categoryId: Long? = null
) : PaymentDetails {

    @Keep
    enum class Type {
        UNKNOWN, GENERAL, POS, RESERVATION, ATM_CASH_WITHDRAWAL, ATM_CASH_DEPOSIT, CURRENCY_EXCHANGE
    }

    @Keep
    enum class PaymentType {
        UNKNOWN, TRANSACTION, MASS_PAYMENT
    }

    @Keep
    enum class Direction {
        UNKNOWN, CREDIT, DEBIT
    }
}
