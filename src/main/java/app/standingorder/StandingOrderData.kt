/*
 * Holds one locally stored standing order row and converts it into the domain StandingOrder. The
 * amount, currency and percent fields are nullable because which of them matters depends on the
 * amount type. The conversion checks the frequency and amount type first and throws on UNKNOWN
 * values or on missing required fields instead of producing a partial order.
 */
package app.standingorder

import app.standingorder2.StandingOrder
import app.standingorder2.StandingOrderAmount
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency
import com.belleto.mobile.data.overview.saving.topup.StandingOrderAmountType
import java.math.BigDecimal
import org.threeten.bp.LocalDate

data class StandingOrderData(
    val id: Long,
    val beneficiaryAccountId: String,
    val firstPaymentDate: LocalDate,
    val amountType: StandingOrderAmountType,
    val amount: BigDecimal?,
    val currency: String?,
    val percent: BigDecimal?,
    val frequency: StandingOrderFrequency
) {
    fun toStandingOrder(): StandingOrder {
        require(frequency != StandingOrderFrequency.UNKNOWN) {
            "Cannot create standing order due to UNKNOWN frequency"
        }
        // FIXED_AMOUNT needs both amount and currency, and PERCENT needs percent; a null there
        // throws IllegalStateException. BALANCE and AVAILABLE_BALANCE ignore all three fields.
        val orderAmount = when (amountType) {
            StandingOrderAmountType.FIXED_AMOUNT -> StandingOrderAmount.FixedAmount(
                checkNotNull(amount),
                checkNotNull(currency)
            )
            StandingOrderAmountType.PERCENT -> StandingOrderAmount.Percent(
                checkNotNull(percent)
            )
            StandingOrderAmountType.BALANCE,
            StandingOrderAmountType.AVAILABLE_BALANCE -> StandingOrderAmount.NoAmount
            StandingOrderAmountType.UNKNOWN -> error("Cannot create standing order due to UNKNOWN amount type")
        }
        return StandingOrder(
            standingOrderId = id,
            firstPaymentDate = firstPaymentDate,
            amount = orderAmount,
            frequency = frequency
        )
    }
}
