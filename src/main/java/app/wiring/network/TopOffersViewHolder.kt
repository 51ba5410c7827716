/*
 * Binds one top offer view state to a body text and two buttons, and republishes button taps as
 * the offer id on three click streams exposed through the Pega view event methods. The second
 * button shows the negative action when there is one and otherwise the neutral action, so at most
 * two of the three actions are shown at once.
 */
package app.wiring.network

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.pega.ViewIds
import app.pubsub.c_2

class TopOffersViewHolder(rootView: View) : TopOffersView, PluginViewHolder(rootView) {

    private val bodyView: TextView by bindView(ViewIds.topOfferBody)
    private val negativeButton: Button by bindView(ViewIds.topOfferNegativeButton)
    private val positiveButton: Button by bindView(ViewIds.topOfferPositiveButton)

    /**
     * Each stream emits the interactionId of the tapped offer.
     */
    private val positiveClicks = c_2.E1<String>()
    private val negativeClicks = c_2.E1<String>()
    private val neutralClicks = c_2.E1<String>()

    /**
     * Each visible button gets a new debounced listener that captures this state's id, so taps
     * report the offer that was bound last.
     */
    override fun accept(viewState: TopOffersViewState) {
        bodyView.text = viewState.body

        if (viewState.positiveAction != null) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.text = viewState.positiveAction.text
            positiveButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    positiveClicks.c(viewState.id)
                }
            })
        } else {
            positiveButton.visibility = View.GONE
        }

        if (viewState.negativeAction != null) {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = viewState.negativeAction.text
            negativeButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    negativeClicks.c(viewState.id)
                }
            })
        } else if (viewState.neutralAction != null) {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = viewState.neutralAction.text
            negativeButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    neutralClicks.c(viewState.id)
                }
            })
        } else {
            negativeButton.visibility = View.GONE
        }
    }

    // PegaViewEvents

    override fun observePrimaryInput(): c_2<String> = negativeClicks

    /**
     * The primary input just above carries negative taps, the secondary input carries neutral taps
     * and the validation input carries positive taps.
     */
    override fun observeSecondaryInput(): c_2<String> = neutralClicks

    override fun observeValidationInput(): c_2<String> = positiveClicks
}
