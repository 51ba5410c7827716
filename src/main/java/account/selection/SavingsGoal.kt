/*
 * A savings goal; either field may be null, description included.
 */
package account.selection

import java.math.BigDecimal

data class SavingsGoal(val description: String?, val amount: BigDecimal?)
