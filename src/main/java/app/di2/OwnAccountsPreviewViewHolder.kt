/*
 * Renders the own-accounts preview card and turns taps inside it into Rx streams. Each render sets
 * up the show-more link and adds one inflated row per account. It wires each row and its repay
 * button to listeners that push the account id into publish relays. Callers subscribe through the
 * contract's observe methods, which return those relays directly.
 */
package app.di2

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.di2.TransferOwnAccountsViewState.TransferOwnAccountsPreviewViewState
import app.listplugin.PluginViewHolder
import app.transfer2.R
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.app.transfer.plugins.TransferPreviewLayout
import com.belleto.mobile.core.ui.widget.AvatarView
import io.reactivex.Observable

class OwnAccountsPreviewViewHolder(
    rootView: View
) : PluginViewHolder(rootView), OwnAccountsPreviewContract.OwnAccountsPreviewPresenter {

    /**
     * PublishRelay keeps no past values, so a subscriber sees only taps made after it subscribed;
     * the relay never completes or errors.
     */
    private val accountClicks: PublishRelay<String> = PublishRelay.create()

    private val repayCreditLimitClicks: PublishRelay<String> = PublishRelay.create()

    private val showMoreClicks: PublishRelay<Unit> = PublishRelay.create()

    override fun render(viewState: TransferOwnAccountsPreviewViewState) {
        // The cast throws if the root view is not a TransferPreviewLayout.
        val view = rootView as TransferPreviewLayout

        if (viewState.hasMoreToShow) {
            view.setupShowMore(showMoreTextResId = R.string.transfer_rows_show_more_accounts) {
                showMoreClicks.accept(Unit)
            }
        } else {
            // With no handler passed, nothing can emit into showMoreClicks for this state.
            view.setupShowMore(showMoreTextResId = R.string.transfer_rows_show_more_accounts)
        }

        view.addChildViews(R.layout.transfer_overview_account, viewState.items) {
            val (accountView, account) = it

            // The !! operators make a row layout that lacks any of these ids fail at once with an
            // exception.
            val contactAvatar = accountView.findViewById<AvatarView>(R.id.transfer_overview_account_avatar)!!
            val title = accountView.findViewById<TextView>(R.id.transfer_overview_account_title)!!
            val subtitle = accountView.findViewById<TextView>(R.id.transfer_overview_account_subtitle)!!
            val repay = accountView.findViewById<Button>(R.id.transfer_overview_account_repay_used_credit_limit_btn)!!

            contactAvatar.setAvatarName(account.customerName, account.businessCustomer)
            title.text = account.displayName
            subtitle.text = account.balancesSummary

            if (account.showCreditLimitLink) {
                // Visibility is set in both branches, so the button reflects only this account's
                // flag, and a hidden button gets no new listener.
                repay.visibility = View.VISIBLE
                repay.setOnClickListener(CreditLimitRepayClickListener(repayCreditLimitClicks, account))
            } else {
                repay.visibility = View.GONE
            }

            accountView.setOnClickListener(OwnAccountClickListener(accountClicks, account))
        }
    }

    override fun observeCreditRepaymentClicks(): Observable<String> = repayCreditLimitClicks

    override fun showMoreClicks(): Observable<Unit> = showMoreClicks

    override fun observeAccountClicks(): Observable<String> = accountClicks

}
