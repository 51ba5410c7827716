/*
 * Converts standing-order domain values into top-up selection types and supplies an equality check
 * for PaymentSelection items based only on id.
 */
package overview.saving.topup

import app.standingorder2.StandingOrder
import app.standingorder2.StandingOrderAmount
import java.math.RoundingMode

val comparator: (PaymentSelection, PaymentSelection) -> Boolean = { lhs, rhs -> lhs.id == rhs.id }

/**
 * A percent is rounded half-up to a whole number, so 12.5 becomes 13 and 12.4 becomes 12;
 * intValueExact throws ArithmeticException if the result does not fit in an Int.
 */
fun StandingOrderAmount.toTopUpAmount(): TopUpAmount = when (this) {
    is StandingOrderAmount.FixedAmount ->
        TopUpAmount.FixedAmount(amount, currency)
    is StandingOrderAmount.Percent ->
        TopUpAmount.Percent(percent.setScale(0, RoundingMode.HALF_UP).intValueExact())
    StandingOrderAmount.NoAmount ->
        TopUpAmount.NoAmount
}

fun StandingOrder.toRegularPayment() = PaymentSelection.RegularPayment(
    standingOrderId,
    amount.toTopUpAmount(),
    firstPaymentDate,
    frequency
)
