/*
 * One standing order: its id, first payment date as a threeten LocalDate, amount variant and
 * frequency.
 */
package app.standingorder2

import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency
import org.threeten.bp.LocalDate as d_2

data class StandingOrder(
    val standingOrderId: Long,
    val firstPaymentDate: d_2,
    val amount: StandingOrderAmount,
    val frequency: StandingOrderFrequency
)
