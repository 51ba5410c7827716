/*
 * Re-exports string resource ids as compile-time constants, so the overview's screens can read
 * them through StringResources. Each constant has the same name as the string it points at.
 * Because these are const vals, callers inline the values, and a changed id reaches a caller only
 * when that caller is compiled again.
 */
package overview

/**
 * The overview's string resources under the names that its screens read.
 */
object StringResources {
    /**
     * Names such as A, B, C, r0 and z are kept as they stand, and each still points at the string
     * of the same name.
     */
    const val A: Int = R.string.A
    const val accountTransitionName: Int = R.string.accountTransitionName
    const val B: Int = R.string.B
    const val C: Int = R.string.C
    const val categoryGroups: Int = R.string.categoryGroups
    const val copy_iban: Int = R.string.copy_iban
    const val deposit_agreements_content: Int = R.string.deposit_agreements_content
    const val deposit_agreements_title: Int = R.string.deposit_agreements_title
    const val error_general_error: Int = R.string.error_general_error
    const val GENERIC_ERROR: Int = R.string.GENERIC_ERROR
    const val headerTitle: Int = R.string.headerTitle
    /**
     * AliasView.ibanCopied holds this same resource id under another name.
     */
    const val ibanClipboardLabel: Int = R.string.ibanClipboardLabel
    const val limits_management_content: Int = R.string.limits_management_content
    const val limits_management_title: Int = R.string.limits_management_title
    const val overview_retry_btn: Int = R.string.overview_retry_btn
    const val overview_retry_title: Int = R.string.overview_retry_title
    const val overview_title: Int = R.string.overview_title
    const val r0: Int = R.string.r0
    const val s0: Int = R.string.s0
    const val savingMethodsConfirm: Int = R.string.savingMethodsConfirm
    const val savingMethodsDecline: Int = R.string.savingMethodsDecline
    const val savingMethodsDescription: Int = R.string.savingMethodsDescription
    const val savingMethodsTitle: Int = R.string.savingMethodsTitle
    const val SAVINGS_GOAL_NOT_SET: Int = R.string.SAVINGS_GOAL_NOT_SET
    const val SAVINGS_GOAL_PROGRESS: Int = R.string.SAVINGS_GOAL_PROGRESS
    const val SAVINGS_GOAL_REACHED: Int = R.string.SAVINGS_GOAL_REACHED
    const val share_iban: Int = R.string.share_iban
    const val splitAmountConfirmLabel: Int = R.string.splitAmountConfirmLabel
    const val splitAmountSourceLabel: Int = R.string.splitAmountSourceLabel
    const val suggestedCategories: Int = R.string.suggestedCategories
    const val t0: Int = R.string.t0
    const val v0: Int = R.string.v0
    const val w0: Int = R.string.w0
    const val z: Int = R.string.z
}
