package app.prinevik

import android.content.res.Resources

/**
 * The amount screen's texts as string resource ids; the available funds' line is formatted with
 * the available amount when it is shown.
 */
data class SavingWithdrawResources(
    val title: Int,
    val confirmLabel: Int,
    val inputHint: Int = 0,
    val cancelLabel: Int = 0,
    val availableFundsText: (Resources.(String) -> CharSequence)? = null
)
