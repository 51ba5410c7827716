/*
 * Binds one loan offer list row. accept puts the amount, formatted as a decimal, into the title
 * string resource. A click anywhere on the row's root view counts as a loan offer click.
 */
package app.factories.core4

import android.view.View
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.formatDecimal
import io.reactivex.Observable
import overview.R

internal class OverviewLoanOfferViewImpl(rootView: View) : PluginViewHolder(rootView), OverviewLoanOfferView {

	private val titleView: TextView by bindView(R.id.overview_loan_offer_title)

	override fun accept(viewState: OverviewLoanOfferViewState) {
		titleView.text = rootView.resources.getString(
			R.string.overview_loan_offer_title,
			viewState.amount.formatDecimal()
		)
	}

	/**
	 * Each call creates a new click observable on the root view.
	 */
	override fun observeLoanOfferClicks(): Observable<Unit> = ViewClickObservable(rootView)
}
