/*
 * Derives the displayed expiry from an exclusive validity limit in milliseconds; equality and
 * hashing use only those milliseconds.
 */
package app.cards

import functional.util.toLocalDateFromMillis
import org.threeten.bp.format.DateTimeFormatter

class CardExpiry(private val validUntilMillis: Long) {
    /**
     * The limit is exclusive, so a limit on the first of a month shows the previous month's last
     * day.
     */
    private val expiry = validUntilMillis.toLocalDateFromMillis().minusDays(1)
    private val expiryMonth = String.format("%02d", expiry.monthValue)
    /**
     * Two digits of the year, so month 3 of a year ending in 31 gives 03/31.
     */
    private val expiryYear = String.format("%02d", expiry.year % 100)
    val expiryDate = expiry.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    val monthAndYear get() = "$expiryMonth/$expiryYear"

    /** The expiry date as the card details show it (expiryDate). */
    val formatted: String get() = expiryDate

    override fun toString(): String = monthAndYear

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is CardExpiry -> false
        else -> validUntilMillis == other.validUntilMillis
    }

    override fun hashCode(): Int = validUntilMillis.hashCode()
}
