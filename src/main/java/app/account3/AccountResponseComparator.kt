/*
 * Sorts account responses so default accounts come before the others.
 */
package app.account3

import com.belleto.mobile.data.account.AccountResponse

import java.util.Comparator

// Orders default accounts first.
class AccountResponseComparator : Comparator<AccountResponse> {
  /**
   * Swapping the arguments makes true sort before false. Equal flags return 0, so a stable sort
   * keeps their order.
   */
  override fun compare(o1: AccountResponse, o2: AccountResponse) =
      compareValues(o2.isDefault, o1.isDefault)
}
