/*
 * Describes a bottom sheet with a currency selection title, no subtitle, and one action per
 * balance, keyed and titled by that balance's currency.
 */
package app.payment.form

import account.selection.Balance
import android.content.res.Resources
import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.loading.formatDecimal
import app.transfer2.R

internal class CurrencyPickerSection(
    private val selectedCurrency: String,
    private val balances: List<Balance>
) : BottomSheetInformation.TextInformation() {

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.payment_form_select_currency)
    }

    override fun getSubtitle(resources: Resources): CharSequence? {
        return null
    }

    override fun getActions(): List<SheetAction> {
        // Actions keep the order of balances; the subtitle shows available funds formatted as a
        // decimal plus the currency, and only an action whose currency equals selectedCurrency
        // gets visible true, so with EUR and USD balances and EUR selected, only EUR is flagged
        // visible.
        return balances.map { balance ->
            SheetAction(
                key = balance.currency,
                titleSupplier = { balance.currency },
                subtitleSupplier = {
                    it.getString(R.string.payment_form_currency_balance, balance.availableFunds.formatDecimal(), balance.currency)
                },
                visible = balance.currency == selectedCurrency
            )
        }
    }

}
