/*
 * Holds one stored loan offer with its customer and an optional local id, and converts it to the
 * LoanOffer that repository observers receive.
 */
package app.loan

import app.di.cards2.LoanOffer
import com.belleto.mobile.business.services.loan.LoanOfferType
import java.math.BigDecimal

data class LoanOfferData(
    val localId: Long? = null,
    val customerId: String,
    val offerId: String,
    val type: LoanOfferType,
    val amount: BigDecimal
) {

    /**
     * Drops localId and customerId.
     */
    fun toLoanOffer() = LoanOffer(
        id = offerId,
        type = type,
        amount = amount
    )

}
