/*
 * Immutable state that the credit limit view draws. By default the amounts are zero, the currency
 * is empty, nothing is loading and there is no error.
 */
package pelrenix

import functional.util.Either
import java.math.BigDecimal

data class CreditLimitViewState(
    val totalUsedCreditLimit: BigDecimal = BigDecimal.ZERO,
    val interestAccruingAmount: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
    val loading: Boolean = false,
    val accountQueryError: Either<Throwable, List<String>>? = null
) {

    sealed class CreditRepaymentType {
        class RepaymentAmounts(
            val totalUsedCreditLimit: BigDecimal,
            val interestAccruingAmount: BigDecimal,
            val currency: String
        ) : CreditRepaymentType()

        object UsedCreditLimitRepayment : CreditRepaymentType()
        object InterestAccruingRepayment : CreditRepaymentType()
        class RepaymentError(val error: Either<Throwable, List<String>>) : CreditRepaymentType()
    }

}
