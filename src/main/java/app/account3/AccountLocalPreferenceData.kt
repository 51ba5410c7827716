/*
 * Per-account local setting keyed by account and customer id, with the balance shown by default.
 */
package app.account3

data class AccountLocalPreferenceData(
  val localId: Long? = null,
  val accountId: String,
  val customerId: String,
  val isBalanceHidden: Boolean = false
)
