/*
 * The edit screen's view turns its clicks into streams for the presenter and draws each state that
 * the presenter passes to accept. Toolbar back presses and the prefill acknowledgement go out
 * through relays, while save, image and removal clicks are wrapped per subscription. accept writes
 * any prefilled values first, then sets the currency, image, button states and error text from the
 * same state.
 */
package app.savings.goal

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.common2.toFatalError
import app.loading.ViewClickObservable
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Either
import io.reactivex.Observable
import java.math.BigDecimal
import overview.R

/**
 * The savings goal edit screen: the goal's description and amount in the account's currency, its
 * picture, save and remove. A prefilled goal is written into the fields once, then reported as
 * rendered so that the presenter clears it.
 */
class SavingsGoalEditView : BaseView(), SavingsGoalEditInteractor {

    /**
     * A PublishRelay replays nothing, so a back press made before the presenter subscribes is
     * lost.
     */
    private val backClicks = PublishRelay.create<Unit>()
    /**
     * Fires once for each accept call whose state carries a prefilled description or amount.
     */
    private val prefilledGoalRenders = PublishRelay.create<Unit>()

    /**
     * Each lookup runs on first access, so none of these fields may be read before the layout is
     * in place.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.savings_goal_edit_toolbar) }
    private val image by lazy { findViewById<ImageView>(R.id.savings_goal_edit_image) }
    private val addImage by lazy { findViewById<Button>(R.id.savings_goal_edit_add_image) }
    private val removeImage by lazy { findViewById<Button>(R.id.savings_goal_edit_remove_image) }
    private val description by lazy { findViewById<EditText>(R.id.savings_goal_edit_description) }
    private val amount by lazy { findViewById<EditText>(R.id.savings_goal_edit_amount) }
    private val currency by lazy { findViewById<TextView>(R.id.savings_goal_edit_currency) }
    private val error by lazy { findViewById<TextView>(R.id.savings_goal_edit_error) }
    private val save by lazy { findViewById<ShimmeringButton>(R.id.savings_goal_edit_save) }
    private val remove by lazy { findViewById<Button>(R.id.savings_goal_edit_remove) }

    override fun onAttach() {
        super.onAttach()
        // This runs on every attach, and each call replaces the toolbar's previous navigation
        // listener.
        toolbar.setNavigationOnClickListener { backClicks.accept(Unit) }
    }

    override fun observeBackClicks(): Observable<Unit> = backClicks

    override fun observePrefilledGoalRender(): Observable<Unit> = prefilledGoalRenders

    /** The entered description and amount; nothing while the amount is no number. */
    override fun observeEditRequests(): Observable<Pair<String, BigDecimal>> = ViewClickObservable(save)
        .flatMap {
            // A decimal comma is accepted: "12,50" becomes "12.50" and then 12.50. Text such as
            // "", "abc" or "1.234,5" (which becomes "1.234.5") yields null.
            val goal = amount.text.toString().replace(',', '.').toBigDecimalOrNull()
            // An amount that does not parse gives an empty inner stream, so that click is dropped
            // while later clicks still go through.
            if (goal == null) Observable.empty() else Observable.just(description.text.toString() to goal)
        }

    override fun observeImageAddRequests(): Observable<Unit> = ViewClickObservable(addImage)

    override fun observeImageRemoveRequests(): Observable<Unit> = ViewClickObservable(removeImage)

    override fun observeGoalRemoveRequests(): Observable<Unit> = ViewClickObservable(remove)

    override fun accept(viewState: SavingsGoalEditViewState) {
        // If both values are null the fields are left as typed, so the user's edits survive every
        // later state.
        if (viewState.prefilledGoalDescription != null || viewState.prefilledGoalAmount != null) {
            description.setText(viewState.prefilledGoalDescription)
            // toPlainString keeps the exponent out of the field, so 1E+3 is shown as "1000". A
            // null amount clears the field.
            amount.setText(viewState.prefilledGoalAmount?.toPlainString())
            // The presenter then clears the prefill, so the next state has both values null and
            // skips this block.
            prefilledGoalRenders.accept(Unit)
        }
        currency.text = viewState.currency
        image.setImageURI(viewState.imageUri)
        removeImage.visibility = if (viewState.imageUri != null) View.VISIBLE else View.GONE
        // While loading, both buttons are disabled and save shimmers; removal additionally needs
        // removeEnabled.
        remove.isEnabled = viewState.removeEnabled && !viewState.loading
        save.isEnabled = !viewState.loading
        save.isShimmering = viewState.loading
        // Left maps the throwable to its message; Right joins the bank's messages one per line.
        val failure = viewState.error
        error.text = when (failure) {
            is Either.Left -> context.getString(failure.value.toFatalError().userDisplayedMessage)
            is Either.Right -> failure.value.joinToString("\n").ifBlank { context.getString(R.string.error_general_error) }
            // With neither error nor fatalError set, the text is set to null, which empties the
            // error field.
            null -> viewState.fatalError?.let { context.getString(it.userDisplayedMessage) }
        }
    }
}
