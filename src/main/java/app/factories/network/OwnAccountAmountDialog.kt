/*
 * Shows a bottom-sheet dialog for moving an amount between own accounts and turns what the user
 * does into Rx streams. The first render call creates the dialog; later calls only rebind the
 * existing one through AmountDialogViewHolder. The holder fills the views from
 * PaymentToOwnAccountViewState and wires the chip, step and transfer buttons. Typed text, spinner
 * choices, the transfer button and cancelling feed four relays, which the view interface exposes
 * as Observables.
 */
package app.factories.network

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.common.BaseView
import app.main.injection.formatAmountWithCurrency
import app.transfer.R
import app.loading.DebouncedClickListener
import app.loading.DialogHolder
import app.loading.DialogView
import app.ui.bindView
import app.ui.bindViews
import app.loading.formatDecimal
import app.loading.parseDecimal as parseAmount
import preferences.toSnackbarMessage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import java.math.BigDecimal

class OwnAccountAmountDialog : BaseView(), OwnAccountAmountView, DialogView {

    /**
     * Emits when the dialog is cancelled, and confirmClicks() exposes it.
     */
    private val confirmSubject = PublishRelay.create<Unit>()
    /**
     * Receives the parsed amount on each transfer-button click through bind's transferClickStream,
     * and availableFundsChanges() exposes it.
     */
    private val amountSubject = PublishRelay.create<BigDecimal>()
    private val accountIdSubject = PublishRelay.create<String>()
    /**
     * Fed by the amount field's text changes after they are parsed to BigDecimal.
     */
    private val amountInputSubject = PublishRelay.create<BigDecimal>()
    /**
     * Null until the first render, and whether it is set decides if render builds a new dialog or
     * rebinds the old one.
     */
    override var dialog: Dialog? = null

    /**
     * Starts as an already-disposed Disposable, so it is never null before a subscription is set.
     */
    override var disposable: Disposable = Disposables.disposed()

    override fun accountIdChanges(): Observable<String> = accountIdSubject

    override fun amountInputChanges(): Observable<BigDecimal> = amountInputSubject

    override fun confirmClicks(): Observable<Unit> = confirmSubject

    override fun availableFundsChanges(): Observable<BigDecimal> = amountSubject

    override fun render(viewState: PaymentToOwnAccountViewState) {
        val dialog = dialog
        // A new holder is built on every render, but it binds to the same dialog views, so the
        // click listeners set by bind replace those from the previous render.
        if (dialog != null) {
            AmountDialogViewHolder(dialog).bind(viewState, accountIdSubject, amountSubject)
        } else {
            val dialog = BottomSheetDialog(context)
            val root = LayoutInflater.from(context).inflate(
                R.layout.dialog_transfer_to_own_account,
                null,
                false
            ) as ViewGroup

            dialog.setContentView(root)
            // Cancelling the sheet emits on confirmSubject, so confirmClicks() also fires on
            // cancel.
            dialog.setOnCancelListener { confirmSubject.accept(Unit) }

            AmountDialogViewHolder(dialog).bind(viewState, accountIdSubject, amountSubject)

            val editText = checkNotNull(dialog.findViewById<EditText>(R.id.payment_to_own_account_amount))
            // skipInitialValue drops the text present at subscription, so only later edits reach
            // amountInputSubject, and text for which parseAmount yields null becomes zero.
            val disposable = editText.textChanges()
                .skipInitialValue()
                .map { inputText -> inputText.toString().parseAmount() ?: BigDecimal.ZERO }
                .subscribe(amountInputSubject)
            // The subscription goes to setDialogDisposable, and the stored dialog is the value
            // returned by showUntilViewDetached.
            setDialogDisposable(disposable)

            this.dialog = dialog.showUntilViewDetached()
        }
    }

    /**
     * Binds one view state onto the dialog's views, which bindView and bindViews look up by id,
     * and wires the chip, step and transfer buttons.
     */
    class AmountDialogViewHolder(dialog: Dialog) : DialogHolder(dialog) {

        /**
         * Matched by position with addButtons, so both lists must keep the same order: the first
         * chip adds 5 and the last adds 100.
         */
        private val availableAmounts = listOf(
            BigDecimal("5"),
            BigDecimal("10"),
            BigDecimal("20"),
            BigDecimal("50"),
            BigDecimal("100")
        )

        private val selectedAccountView: TextView by bindView(R.id.payment_to_own_account_selected_account)

        private val accountSelectionView: Spinner by bindView(R.id.payment_to_own_account_account_selection)

        private val amountInput: EditText by bindView(R.id.payment_to_own_account_amount)

        private val availableFundsView: TextView by bindView(R.id.payment_to_own_account_available_funds)

        private val errorView: TextView by bindView(R.id.payment_to_own_account_error)

        private val transferBtn: ShimmeringButton by bindView(R.id.payment_to_own_account_transfer_btn)

        private val incrementBtn: View by bindView(R.id.payment_to_own_account_increment_btn)

        private val decrementBtn: View by bindView(R.id.payment_to_own_account_decrement_btn)

        private val addButtons: List<Chip> by bindViews(
            R.id.payment_to_own_account_add_5,
            R.id.payment_to_own_account_add_10,
            R.id.payment_to_own_account_add_20,
            R.id.payment_to_own_account_add_50,
            R.id.payment_to_own_account_add_100
        )

        fun bind(
            viewState: PaymentToOwnAccountViewState,
            accountSelectionStream: Consumer<String>,
            transferClickStream: Consumer<BigDecimal>
        ) {
            // Missing funds count as zero, which makes every add or increment clamp the amount to
            // 0.
            val availableFundsAmount = viewState.selectedAccountAvailableFunds
                ?.amount
                ?: BigDecimal.ZERO

            selectedAccountView.text = viewState.selectedAccountName

            // With one account or none the spinner is hidden; otherwise an existing
            // AccountSpinnerAdapter is updated in place, and a new one wired to
            // accountSelectionStream is created only when none is set yet.
            if (viewState.allAccounts.size > 1) {
                accountSelectionView.visibility = View.VISIBLE
                val adapter = accountSelectionView.adapter
                if (adapter is AccountSpinnerAdapter) {
                    adapter.setAccounts(viewState.allAccounts)
                } else {
                    AccountSpinnerAdapter(
                        accountSelectionView.context,
                        viewState.allAccounts,
                        accountSelectionStream
                    ).bindSpinner(accountSelectionView)
                }
            } else {
                accountSelectionView.visibility = View.GONE
            }

            // zip pairs chips with amounts in order and stops at the end of the shorter list.
            for ((button, amountToAdd) in addButtons.asSequence() zip availableAmounts.asSequence()) {
                val buttonAmountString = button.resources.getString(
                    R.string.add_numeric,
                    amountToAdd.toString()
                )
                button.text = buttonAmountString
                button.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val editText = amountInput
                        val currentValue = editText.text.toString()
                        val parsedValue = currentValue.parseAmount() ?: BigDecimal.ZERO
                        val newValue = parsedValue + amountToAdd
                        // Clamps to the range from zero to the available funds; for example, with
                        // funds of 30, a field showing 25 and the 10 chip give 35, which is cut to
                        // 30.
                        val constrainedValue = when {
                            newValue > availableFundsAmount -> availableFundsAmount
                            newValue < BigDecimal.ZERO -> BigDecimal.ZERO
                            else -> newValue
                        }
                        // setText also fires the textChanges subscription made in render, so the
                        // new amount reaches amountInputChanges().
                        editText.setText(formatDecimal(constrainedValue, trimCents = false))
                        editText.clearFocus()
                    }
                })
            }

            // Adds one and uses the same clamping as the chips.
            incrementBtn.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val amountToIncrement = BigDecimal.ONE
                    val editText = amountInput
                    val currentValue = editText.text.toString()
                    val parsedValue = currentValue.parseAmount() ?: BigDecimal.ZERO
                    val newValue = parsedValue + amountToIncrement
                    val constrainedValue = when {
                        newValue > availableFundsAmount -> availableFundsAmount
                        newValue < BigDecimal.ZERO -> BigDecimal.ZERO
                        else -> newValue
                    }
                    editText.setText(
                        formatDecimal(
                            constrainedValue,
                            trimCents = false
                        )
                    )
                    editText.clearFocus()
                }
            })

            // Subtracts one, and the lower clamp stops it at zero; for example, a field showing
            // 0.50 gives -0.50, which is set to zero.
            decrementBtn.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val amountToDecrement = BigDecimal.ONE.negate()
                    val editText = amountInput
                    val currentValue = editText.text.toString()
                    val parsedValue = currentValue.parseAmount() ?: BigDecimal.ZERO
                    val newValue = parsedValue + amountToDecrement
                    val constrainedValue = when {
                        newValue > availableFundsAmount -> availableFundsAmount
                        newValue < BigDecimal.ZERO -> BigDecimal.ZERO
                        else -> newValue
                    }
                    editText.setText(
                        formatDecimal(
                            constrainedValue,
                            trimCents = false
                        )
                    )
                    editText.clearFocus()
                }
            })
            // INVISIBLE rather than GONE keeps the line's space in the layout while the funds are
            // unknown.
            availableFundsView.visibility = if (viewState.selectedAccountAvailableFunds == null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            val availableFundsText = viewState.selectedAccountAvailableFunds
                ?.let {
                    availableFundsView.context.getString(
                        R.string.funds_available,
                        it.formatAmountWithCurrency()
                    )
                }

            availableFundsView.text = availableFundsText

            // Enabled only when the input is valid and nothing is loading; while loading the
            // button shimmers instead.
            transferBtn.isEnabled = viewState.inputValid && viewState.loading.not()
            transferBtn.setShimmering(viewState.loading)
            transferBtn.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Sends the current text, parsed by parseAmount, to transferClickStream, which
                    // render wires to amountSubject.
                    val amountText = amountInput.text.toString()
                    transferClickStream.accept(amountText.parseAmount())
                }
            })

            errorView.visibility = if (viewState.error == null && viewState.fatalError == null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // The regular error's snackbar message takes precedence, and the fatal error's message
            // resource is used only when error is null.
            errorView.text =
                viewState.error?.toSnackbarMessage(errorView.context)
                    ?: viewState.fatalError?.let { errorView.resources.getString(it.userDisplayedMessage) }
        }
    }
}
