/*
 * Value type for one loan offer: its id, offer type and amount.
 */
package app.di.cards2

import com.belleto.mobile.business.services.loan.LoanOfferType
import java.math.BigDecimal

data class LoanOffer(
    val id: String,
    val type: LoanOfferType,
    val amount: BigDecimal
)
