/*
 * Binds one own-account row and exposes its clicks as observables. Each bind looks up the avatar,
 * title, subtitle and repay button in itemView and fills them from the state. It then attaches
 * click listeners that receive the state together with accountClicks or creditRepaymentClicks.
 * observeAccountClicks and observeCreditRepaymentClicks return those same two objects, so
 * subscribers see the clicks from every bound row.
 */
package app.di2

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.transfer2.R
import com.belleto.mobile.core.ui.widget.AvatarView
import io.reactivex.Observable
import app.pubsub.c_2

class TransferOwnAccountsViewHolder(
        rootView: View
) : PluginViewHolder(rootView), OwnAccountsPreviewContract, ValueConsumer<TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState> {

    private val accountClicks = c_2.E1<String>()
    private val creditRepaymentClicks = c_2.E1<String>()

    override fun accept(viewState: TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState) {
        bindViewState(viewState)
    }

    override fun bindViewState(viewState: TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState) {
        with(itemView) {
            // The !! turns a layout that lacks any of these ids into a NullPointerException at
            // bind time.
            val avatarView = findViewById<AvatarView>(R.id.transfer_overview_account_avatar)!!
            val nameView = findViewById<TextView>(R.id.transfer_overview_account_title)!!
            val descriptionView = findViewById<TextView>(R.id.transfer_overview_account_subtitle)!!
            val creditRepaymentButton = findViewById<Button>(R.id.transfer_overview_account_repay_used_credit_limit_btn)!!

            avatarView.setAvatarName(viewState.customerName, viewState.isBusinessCustomer)
            nameView.text = viewState.displayName
            descriptionView.text = viewState.balancesSummary

            // A repay listener is attached only when the button is shown. When the button is
            // hidden, a listener from an earlier bind may remain, but a gone view receives no
            // clicks.
            if (viewState.showCreditLimitLink) {
                creditRepaymentButton.visibility = View.VISIBLE
                creditRepaymentButton.setOnClickListener(CreditLimitRepayClickListener(creditRepaymentClicks, viewState))
            } else {
                creditRepaymentButton.visibility = View.GONE
            }

            // Inside with(itemView) this sets the listener on the whole row, replacing the one
            // from any earlier bind.
            setOnClickListener(OwnAccountClickListener(accountClicks, viewState))
        }
    }

    override fun observeCreditRepaymentClicks(): Observable<String> {
        return creditRepaymentClicks
    }

    override fun observeAccountClicks(): Observable<String> {
        return accountClicks
    }
}
