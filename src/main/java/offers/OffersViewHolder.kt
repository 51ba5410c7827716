/*
 * Renders one offer card and routes its button clicks into three click objects keyed by offer id.
 * Views are resolved through bindView delegates, and accept shows or hides each optional part
 * according to null checks on the state. The positive button feeds dismissClicks through
 * observeValidationInput. The second button feeds accountClicks through observePrimaryInput or
 * secondaryClicks through observeSecondaryInput, depending on which action is present.
 */
package offers

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.pega.R
import app.pubsub.c_2

class OffersViewHolder(rootView: View)
    : PluginViewHolder(rootView)
    , OffersView {

    /**
     * Each view is resolved from its layout id through the bindView delegate.
     */
    val headerView by bindView<TextView>(R.id.offer_header)
    val bodyView by bindView<TextView>(R.id.offer_body)
    val disclaimerView by bindView<TextView>(R.id.offer_disclaimer)

    val positiveButton by bindView<Button>(R.id.offer_positive_button)
    val negativeButton by bindView<Button>(R.id.offer_negative_button)

    val dismissClicks = c_2.E1<String>()
    val accountClicks = c_2.E1<String>()
    val secondaryClicks = c_2.E1<String>()

    override fun accept(viewState: OffersViewState) {
        headerView.text = viewState.header

        if (viewState.body != null) {
            bodyView.visibility = View.VISIBLE
            bodyView.text = viewState.body
        } else {
            bodyView.visibility = View.GONE
        }

        if (viewState.disclaimer != null) {
            disclaimerView.visibility = View.VISIBLE
            disclaimerView.text = viewState.disclaimer
        } else {
            disclaimerView.visibility = View.GONE
        }

        if (viewState.positiveAction != null) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.text = viewState.positiveAction.text
            // A new listener is set on each accept and captures this state's id, so a reused
            // holder reports the offer it currently shows.
            positiveButton.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    observeValidationInput().c(viewState.id)
                }
            })
        } else {
            positiveButton.visibility = View.GONE
        }

        if (viewState.negativeAction != null) {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = viewState.negativeAction.text
            negativeButton.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    observePrimaryInput().c(viewState.id)
                }
            })
        } else if (viewState.neutralAction != null) {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = viewState.neutralAction.text
            negativeButton.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    observeSecondaryInput().c(viewState.id)
                }
            })
        } else {
            // When both actions are null the button is hidden. A listener from an earlier bind
            // stays attached, but a gone button receives no clicks.
            negativeButton.visibility = View.GONE
        }
    }

    override fun observePrimaryInput(): c_2<String> {
        return accountClicks
    }

    override fun observeSecondaryInput(): c_2<String> {
        return secondaryClicks
    }

    override fun observeValidationInput(): c_2<String> {
        return dismissClicks
    }

}
