/*
 * Binds a preview block inside a TransferPreviewLayout, setting up its see-all control and one
 * child row per payment. Row clicks push the payment id into clickRelay through the shared click
 * action, and see-all taps push Unit into seeAllRelay. Both relays are returned as the observables
 * the presenter binds to.
 */
package app.factory.session

import android.view.View
import android.widget.TextView
import app.factory.session.PredefinedPaymentViewState.TransferPredefinedPreviewViewState
import app.listplugin.PluginViewHolder
import app.transfer2.R
import com.belleto.mobile.app.transfer.plugins.TransferPreviewLayout
import io.reactivex.Observable

class PredefinedPreviewViewHolder(rootView: View) :
    PluginViewHolder(rootView),
    PredefinedPaymentsView.SeeAllPredefinedPaymentsView {

    private val clickRelay = m9.c_2.E1<String>()
    private val seeAllRelay = m9.c_2.E1<Unit>()

    /**
     * The root view must be a TransferPreviewLayout, or the cast throws.
     */
    override fun accept(viewState: TransferPredefinedPreviewViewState) {
        (itemView as TransferPreviewLayout)
            .apply {
                if (viewState.hasMoreToShow) {
                    // Only when hasMoreToShow is true does a tap on the see-all control emit into
                    // seeAllRelay.
                    setupShowMore(
                        showMoreTextResId = R.string.see_all_title,
                        onShowMoreClick = { seeAllRelay.c(Unit) }
                    )
                } else {
                    // Without more items, the see-all view gets no click listener and stays
                    // hidden, so seeAllRelay never emits.
                    setupShowMore(
                        showMoreTextResId = R.string.see_all_title
                    )
                }

                // Each item in viewState.items reaches bindingBlock paired with its child view,
                // and the lambda destructures that pair.
                addChildViews(
                    layoutRes = R.layout.predefined_payment_item,
                    children = viewState.items,
                    bindingBlock = { (view, predefinedPayment) ->
                        view.run {
                            val titleView = findViewById<TextView>(R.id.predefined_payment_title)!!
                            val subtitleView = findViewById<TextView>(R.id.predefined_payment_subtitle)!!
                            val amountView = findViewById<TextView>(R.id.predefined_payment_amount)!!

                            titleView.text = predefinedPayment.title
                            subtitleView.text = predefinedPayment.subtitle
                            amountView.text = predefinedPayment.amount

                            // Every child row gets its own listener that captures its item, so
                            // clicks on different rows report different ids.
                            setOnClickListener(
                                PredefinedPaymentClickAction(
                                    clickRelay = clickRelay,
                                    item = predefinedPayment
                                )
                            )
                        }
                    }
                )
            }
    }

    override fun observePredefinedPaymentClicks(): Observable<String> = clickRelay

    override fun observeSeeAllClicks(): Observable<Unit> = seeAllRelay
}
