/*
 * Binds one predefined payment row by filling its title, subtitle and amount text views and
 * reporting clicks on the whole row as the payment's id. The same idRelay is the consumer the
 * click action pushes into and the observable handed to the presenter, so ids go from row clicks
 * straight to the presenter.
 */
package app.factory.session

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.factory.session.PredefinedPaymentViewState.TransferPredefinedDetailedViewState
import app.listplugin.PluginViewHolder
import app.transfer2.R
import io.reactivex.Observable

class PredefinedPaymentViewHolder(rootView: View) :
    PluginViewHolder(rootView),
    PredefinedPaymentsView,
    ValueConsumer<TransferPredefinedDetailedViewState> {

    private val idRelay = m9.c_2.E1<String>()

    override fun accept(viewState: TransferPredefinedDetailedViewState) {
        bindViewState(viewState)
    }

    override fun bindViewState(viewState: TransferPredefinedDetailedViewState) {
        itemView.run {
            val titleView = findViewById<TextView>(R.id.predefined_payment_title)!!
            val subtitleView = findViewById<TextView>(R.id.predefined_payment_subtitle)!!
            val amountView = findViewById<TextView>(R.id.predefined_payment_amount)!!

            titleView.text = viewState.title
            subtitleView.text = viewState.subtitle
            amountView.text = viewState.amount

            // Each bind replaces the previous listener, so a recycled holder reports the id of the
            // item it currently shows.
            setOnClickListener(
                PredefinedPaymentClickAction(
                    clickRelay = idRelay,
                    item = viewState
                )
            )
        }
    }

    override fun observePredefinedPaymentClicks(): Observable<String> = idRelay
}
