/*
 * Shows the saving withdrawal amount dialog and turns its input into three event streams: typed
 * amounts, confirmed amounts and cancels. The first accept inflates the layout, builds the dialog
 * and wires the listeners. Every accept, the first included, then passes the state to show, which
 * updates the texts, enabled flags and error line.
 */
package prinevik

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.BaseView
import app.common2.toFatalError
import app.loading.DialogView
import app.main.injection.formatAmount
import app.prinevik.SavingWithdrawEvents
import app.prinevik.SavingWithdrawViewState
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Either
import functional.util.safeSubscribe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.math.BigDecimal
import overview.R

/**
 * The amount dialog of the saving withdrawal: the available funds, the amount to withdraw, confirm
 * and cancel. The dialog is built on the first render; later renders update it.
 */
class SavingWithdrawViewImpl : BaseView(), SavingWithdrawEvents, DialogView {

    /**
     * Stays null until the first accept; accept checks it to decide whether the dialog still has
     * to be built.
     */
    override var dialog: Dialog? = null
    /**
     * Starts as an already disposed Disposable, so before the first render there is nothing live
     * to dispose.
     */
    override var disposable: Disposable = Disposables.disposed()

    /**
     * Relays never terminate and do not replay, so a subscriber sees only the events sent after it
     * subscribes.
     */
    private val inputAmounts = PublishRelay.create<BigDecimal>()
    private val confirmClicks = PublishRelay.create<BigDecimal>()
    private val cancelClicks = PublishRelay.create<Unit>()

    /**
     * These views are null until the first accept looks them up, and show reaches them only
     * through safe calls.
     */
    private var titleView: TextView? = null
    private var availableFundsView: TextView? = null
    private var amountInput: EditText? = null
    private var errorView: TextView? = null
    private var confirmButton: ShimmeringButton? = null
    private var cancelButton: Button? = null

    override fun observeInputAmount(): Observable<BigDecimal> = inputAmounts
    override fun observeConfirmClicks(): Observable<BigDecimal> = confirmClicks
    override fun observeCancelClicks(): Observable<Unit> = cancelClicks

    /** The entered amount; a text that is no number is none. */
    private fun enteredAmount(): BigDecimal? = amountInput?.text?.toString()?.replace(',', '.')?.toBigDecimalOrNull()

    /**
     * A repeated accept skips the whole build block, so listeners and the text subscription are
     * attached once per dialog.
     */
    override fun accept(viewState: SavingWithdrawViewState) {
        if (dialog == null) {
            val content = LayoutInflater.from(context).inflate(R.layout.view_prinevik, null, false)
            titleView = content.findViewById(R.id.prinevik_title)
            availableFundsView = content.findViewById(R.id.prinevik_available_funds)
            amountInput = content.findViewById(R.id.prinevik_amount_input)
            errorView = content.findViewById(R.id.prinevik_error)
            confirmButton = content.findViewById(R.id.prinevik_confirm)
            cancelButton = content.findViewById(R.id.prinevik_cancel)

            // Back press and an outside touch cancel the withdrawal as the cancel button does.
            createDialog(AlertDialog.Builder(context).setView(content).setOnCancelListener { cancelClicks.accept(Unit) })
            // skipInitialValue keeps the text present at subscription from being sent. Text that
            // does not parse, such as "" or "abc", is sent as zero, while "12,50" is sent as 12.50
            // because the comma becomes a dot.
            amountInput?.let { input ->
                addDisposable(input.textChanges().skipInitialValue()
                    .safeSubscribe { inputAmounts.accept(enteredAmount() ?: BigDecimal.ZERO) })
            }
            // A click sends nothing when the text does not parse, so confirm never emits zero for
            // unreadable input.
            confirmButton?.setOnClickListener { enteredAmount()?.let(confirmClicks::accept) }
            cancelButton?.setOnClickListener { cancelClicks.accept(Unit) }
        }
        show(viewState)
    }

    private fun show(viewState: SavingWithdrawViewState) {
        val resources = viewState.resources
        // Without resources the labels keep what the last render set. An inputHint or cancelLabel
        // of 0 likewise keeps the layout's own text.
        if (resources != null) {
            titleView?.setText(resources.title)
            confirmButton?.setText(resources.confirmLabel)
            if (resources.inputHint != 0) amountInput?.setHint(resources.inputHint)
            if (resources.cancelLabel != 0) cancelButton?.setText(resources.cancelLabel)
        }
        val funds = viewState.availableFunds?.formatAmount()?.toString()
        val fundsText = resources?.availableFundsText
        // With both a formatted amount and a template, the template text is shown. With only the
        // amount, the raw formatted amount is shown. With no funds, the text is cleared.
        availableFundsView?.text = if (funds != null && fundsText != null) fundsText(context.resources, funds) else funds
        amountInput?.isEnabled = !viewState.loading
        // While loading, the input is locked and confirm is both disabled and shimmering, whatever
        // inputValid says.
        confirmButton?.isEnabled = viewState.inputValid && !viewState.loading
        confirmButton?.isShimmering = viewState.loading
        // Left maps the throwable to its message; Right joins the bank's messages one per line.
        val error = viewState.error
        // error wins over fatalError. A Right whose joined text is blank, such as an empty list,
        // shows the general error message instead.
        errorView?.text = when (error) {
            is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
            is Either.Right -> error.value.joinToString("\n").ifBlank { context.getString(R.string.error_general_error) }
            // With neither error nor fatalError the error text is set to null, which clears the
            // previous message.
            null -> viewState.fatalError?.let { context.getString(it.userDisplayedMessage) }
        }
    }
}
