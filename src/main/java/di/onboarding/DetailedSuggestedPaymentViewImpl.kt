/*
 * Renders a preview state into a TransferPreviewLayout as a titled header plus one inflated row
 * per suggested payment. Row clicks pass the payment id to suggestedPaymentIdSubject through
 * SuggestedPaymentClickListener, and the header's see-all block calls c on seeAllClicksSubject.
 * Both subjects are returned unchanged as the view's two observables.
 */
package di.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.transfer2.R
import com.belleto.mobile.app.transfer.plugins.TransferPreviewLayout
import com.belleto.mobile.core.ui.widget.AvatarView
import io.reactivex.Observable

internal class DetailedSuggestedPaymentViewImpl(
        rootView: View
) : PluginViewHolder(rootView),
    SuggestedPaymentsView.DetailedSuggestedPaymentsView {

    /**
     * Returned as-is by observeSuggestedPaymentClicks; every row's click listener takes this one
     * object as its Consumer<String>.
     */
    private val suggestedPaymentIdSubject = m9.c_2.E1<String>()
    private val seeAllClicksSubject = m9.c_2.E1<Unit>()

    override fun observeSeeAllClicks(): Observable<Unit> = seeAllClicksSubject

    override fun observeSuggestedPaymentClicks(): Observable<String> = suggestedPaymentIdSubject

    override fun render(viewState: SuggestedViewState.TransferSuggestedPreviewViewState) {
        // The cast requires rootView to be a TransferPreviewLayout; any other view type throws
        // ClassCastException on render.
        with(rootView as TransferPreviewLayout) {
            // A see-all callback is attached only when the state says more payments exist than are
            // shown; otherwise the header has just a title.
            if (viewState.hasMoreToShow) {
                setHeader(
                    titleRes = R.string.suggested_payments_title
                ) {
                    seeAllClicksSubject.c(Unit)
                }
            } else {
                setHeader(
                    titleRes = R.string.suggested_payments_title
                )
            }

            // Each entry of viewState.items is bound to a row inflated from
            // item_suggested_payment; every findViewById result is forced with !!, so the row
            // layout must hold all six ids or binding throws NullPointerException.
            addChildViews(
                layoutRes = R.layout.item_suggested_payment,
                children = viewState.items,
                bindingBlock = { (view, suggestedPayment) ->
                    val suggestedPaymentIdSubject = this@DetailedSuggestedPaymentViewImpl.suggestedPaymentIdSubject

                    val recipientAvatar: AvatarView = view.findViewById(R.id.suggested_payment_avatar)!!
                    val recipientIcon: ImageView = view.findViewById(R.id.suggested_payment_icon)!!
                    val recipientName: TextView = view.findViewById(R.id.suggested_payment_title)!!
                    val referenceOrAccountNumber: TextView = view.findViewById(R.id.suggested_payment_subtitle)!!
                    val note: TextView = view.findViewById(R.id.suggested_payment_description)!!
                    val amount: TextView = view.findViewById(R.id.suggested_payment_amount)!!

                    if (suggestedPayment.isInvoice) {
                        // INVISIBLE, unlike GONE, keeps the hidden avatar or icon occupying its
                        // layout space.
                        recipientIcon.visibility = View.VISIBLE
                        recipientAvatar.visibility = View.INVISIBLE
                    } else {
                        recipientIcon.visibility = View.INVISIBLE
                        recipientAvatar.visibility = View.VISIBLE
                        recipientAvatar.setAvatarName(suggestedPayment.recipientName)
                    }

                    recipientName.text = suggestedPayment.title
                    referenceOrAccountNumber.text = suggestedPayment.subtitle
                    note.text = suggestedPayment.description
                    amount.text = suggestedPayment.amount

                    view.setOnClickListener(
                        SuggestedPaymentClickListener(
                            suggestedPaymentIdSubject,
                            suggestedPayment
                        )
                    )
                }
            )
        }
    }
}
