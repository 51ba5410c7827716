/*
 * Binds one detailed suggested-payment state onto rootView: an avatar for ordinary payments or an
 * icon for invoices, then title, subtitle, description and amount text, then a click listener.
 * render simply delegates to bindViewState, so both entry points take the same path. Clicks reach
 * observeSuggestedPaymentClicks through suggestedPaymentIdSubject.
 */
package di.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.transfer2.R
import com.belleto.mobile.core.ui.widget.AvatarView
import io.reactivex.Observable

internal class SuggestedPaymentViewImpl(rootView: View) :
    PluginViewHolder(rootView),
    SuggestedPaymentsView,
    ValueConsumer<SuggestedViewState.TransferSuggestedDetailedViewState> {

    private val suggestedPaymentIdSubject = m9.c_2.E1<String>()

    override fun bindViewState(viewState: SuggestedViewState.TransferSuggestedDetailedViewState) {
        with(rootView) {
            val suggestedPaymentIdSubject = this@SuggestedPaymentViewImpl.suggestedPaymentIdSubject

            // All six lookups are forced with !!, so rootView must contain every id or binding
            // throws NullPointerException.
            val recipientAvatar: AvatarView = findViewById(R.id.suggested_payment_avatar)!!
            val recipientIcon: ImageView = findViewById(R.id.suggested_payment_icon)!!
            val recipientName: TextView = findViewById(R.id.suggested_payment_title)!!
            val referenceOrAccountNumber: TextView = findViewById(R.id.suggested_payment_subtitle)!!
            val note: TextView = findViewById(R.id.suggested_payment_description)!!
            val amount: TextView = findViewById(R.id.suggested_payment_amount)!!

            if (viewState.isInvoice) {
                recipientIcon.visibility = View.VISIBLE
                // INVISIBLE keeps the hidden view's layout space, unlike GONE.
                recipientAvatar.visibility = View.INVISIBLE
            } else {
                recipientIcon.visibility = View.INVISIBLE
                recipientAvatar.visibility = View.VISIBLE
                recipientAvatar.setAvatarName(viewState.recipientName)
            }

            recipientName.text = viewState.title
            referenceOrAccountNumber.text = viewState.subtitle
            note.text = viewState.description
            amount.text = viewState.amount

            // Each bind replaces the previous listener, so a rebound view reports only the latest
            // state's id, into the one subject observeSuggestedPaymentClicks returns.
            setOnClickListener(SuggestedPaymentClickListener(suggestedPaymentIdSubject, viewState))
        }
    }

    override fun observeSuggestedPaymentClicks(): Observable<String> = suggestedPaymentIdSubject

    override fun render(viewState: SuggestedViewState.TransferSuggestedDetailedViewState) {
        bindViewState(viewState)
    }

}
