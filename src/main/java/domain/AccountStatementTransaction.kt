package domain

import java.math.BigDecimal

/**
 * An amount of money in a currency, as a statement line or a payment order carries it.
 */
interface AccountStatementTransaction {
    val amount: BigDecimal?
    val currency: String?
}
