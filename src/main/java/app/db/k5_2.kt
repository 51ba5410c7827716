@file:Suppress("ClassName")

package app.db

import app.bradazo.SuggestedPaymentData
import app.bradazo.SuggestedPaymentMapper
import sqlitemagic.insertAll

/**
 * sqlitemagic's generated insert of suggested payments under the short name the repository calls:
 * a(rows) makes it, b() inserts the rows in one transaction (bound by SuggestedPaymentMapper) and gives
 * their number.
 */
class k5_2 private constructor(private val rows: Iterable<SuggestedPaymentData>) {
    fun b(): Long = insertAll("suggested_payment_data", COLUMNS, rows, SuggestedPaymentMapper::write).execute()

    companion object {
        private const val COLUMNS = "suggested_payment_id, customer_id, suggested_payment_creditor_bank, " +
            "suggested_payment_rank, suggested_payment_type, sender_account_id, recipient_name, recipient_iban, " +
            "amount, currency, description, reference_number"

        @JvmStatic
        fun a(rows: Iterable<SuggestedPaymentData>) = k5_2(rows)
    }
}
