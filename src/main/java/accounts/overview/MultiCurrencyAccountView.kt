/*
 * Binds a regular account row, showing available funds with currency and an all-currencies link.
 * The link is shown only when the account reports other currencies. Clicking the link sends the
 * row's account id to the consumer through a debounced AccountClickListener. Because holders are
 * reused, each bind decides the link's visibility again for the current account.
 */
package accounts.overview

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.loading.bindView as bindHolderView
import app.loading.formatAmountWithCurrency
import io.reactivex.functions.Consumer
import overview.R

class MultiCurrencyAccountView(
    rootView: View
) : OverviewViewHolder(rootView) {

    private val availableFundsTextView by bindHolderView<TextView>(R.id.available_funds)

    private val allCurrenciesLink by bindHolderView<TextView>(R.id.all_currencies_link)

    override fun bind(account: AccountOverview, clickConsumer: Consumer<String>) {
        val currentBalance = account.balance
        availableFundsTextView.apply {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            text = currentBalance.availableFunds.formatAmountWithCurrency(currentBalance.currency, 0.3f)
        }

        val overview = account.accountTypeOverview
        // Overviews that are not RegularOverview leave the link unchanged.
        if (overview is AccountTypeOverview.RegularOverview) {

            val accountId = account.accountId
            val view = allCurrenciesLink

            // The else branch hides the link with isGone, so a reused row that showed it for
            // another account does not keep it. Each time the link is shown it gets a new listener
            // for the current id.
            when (overview.hasOtherCurrencies) {
                true -> {
                    view.apply {
                        isVisible = true
                        setOnClickListener(AccountClickListener(clickConsumer, accountId))
                    }
                }
                else -> view.isGone = true
            }
        }
    }
}
