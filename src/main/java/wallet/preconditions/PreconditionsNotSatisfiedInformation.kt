/*
 * Texts for a confirmation dialog that warns that wallet preconditions are not met. It has a fixed
 * title, one description line per unmet precondition, and confirm and decline button labels.
 */
package wallet.preconditions

import android.content.res.Resources
import app.factories.R
import app.wallet4.WalletPrecondition
import confirmation2.ConfirmationDialogInformation

class PreconditionsNotSatisfiedInformation(
  private val notSatisfiedPreconditions: List<WalletPrecondition>
) : ConfirmationDialogInformation.TextConfirmationInformation() {

  /**
   * An empty list throws IllegalArgumentException at construction, so this information cannot
   * exist without something to describe.
   */
  init {
    require(notSatisfiedPreconditions.isNotEmpty()) { "Wallet preconditions are satisfied, nothing to warn" }
  }

  override fun title(resources: Resources): CharSequence {
    return resources.getString(R.string.wallet_preconditions_not_satisfied_warning_title)
  }

  // One line per precondition that is not satisfied
  override fun description(resources: Resources): CharSequence {
    // The when has no else branch, so it must cover every WalletPrecondition case to compile. For
    // example, [NFC, DEFAULT_PAY_APP] yields the NFC reason and the default-pay-app reason on two
    // lines.
    return notSatisfiedPreconditions.joinToString("\n") {
      resources.getString(
          when(it) {
            WalletPrecondition.NFC -> R.string.wallet_preconditions_not_satisfied_reason_nfc
            WalletPrecondition.SECURE_LOCK_SCREEN -> R.string.wallet_preconditions_not_satisfied_reason_secure_lockscreen
            WalletPrecondition.DEFAULT_PAY_APP -> R.string.wallet_preconditions_not_satisfied_reason_default_pay_app
          }
      )
    }
  }

  override fun confirmBtn(resources: Resources): CharSequence {
    return resources.getString(R.string.wallet_preconditions_not_satisfied_enable_btn)
  }

  override fun declineBtn(resources: Resources): CharSequence {
    return resources.getString(R.string.wallet_preconditions_not_satisfied_delete_wallet_btn)
  }
}
