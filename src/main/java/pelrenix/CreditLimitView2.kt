/*
 * Shows a credit limit state in a bottom sheet dialog, with the used credit limit and the interest
 * accruing amount, each with a repay button, or an error panel with a retry button. The first call
 * to accept inflates the layout into a new dialog and stores it, and every later call redraws that
 * stored dialog. User actions leave through three PublishSubjects, which the observe methods
 * expose as Observables: cancelling the dialog, retrying and choosing a repayment.
 */
package pelrenix

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BaseView
import app.common2.toFatalError
import app.loading.DialogView
import app.loading.formatDecimalWithDefaults
import app.pubsub.PublishSubject
import com.google.android.material.bottomsheet.BottomSheetDialog
import pelrenix.CreditRepaymentType
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import functional.util.Either
import overview.R
import io.reactivex.Observable
import java.math.BigDecimal

class CreditLimitView2 : BaseView(), CreditLimitView, DialogView {

    /**
     * Private, so the only source of its events is onDialogCancel, and observeBackClicks hands
     * them on.
     */
    private val dismissRelay: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Internal, so code elsewhere in this module can push events here. Subscribers only see them
     * through observeRepayClicks and observeAccountRefreshClicks.
     */
    internal val repayTypeRelay: PublishSubject<CreditRepaymentType> = PublishSubject.create()
    internal val retryRelay: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Starts as an already-disposed Disposable, so the property is never null before a real
     * subscription is assigned.
     */
    override var disposable: Disposable = Disposables.disposed()
    /**
     * Stays null until the first accept finishes. Whether it is null decides if accept builds a
     * new dialog or reuses this one.
     */
    override var dialog: Dialog? = null

    override fun observeBackClicks(): Observable<Unit> {
        return dismissRelay
    }

    override fun observeAccountRefreshClicks(): Observable<Unit> {
        return retryRelay
    }

    override fun observeRepayClicks(): Observable<CreditRepaymentType> {
        return repayTypeRelay
    }

    /**
     * Both branches bind the state in the same way. The first branch also builds the dialog, hooks
     * up cancel and stores the dialog after binding, so the next call takes the else branch.
     */
    override fun accept(viewState: CreditLimitViewState) {

        val viewDialog = dialog
        if (viewDialog == null) {
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.credit_limit_details, null, false) as ViewGroup)
            // Fires when the dialog is cancelled, for example by the back key or a tap outside. It
            // is routed to dismissRelay.
            dialog.setOnCancelListener(::onDialogCancel)

            with(CreditLimitViewHolder(dialog)) {
                // While loading, each spinner shows and its text and button become INVISIBLE, so
                // they keep their space. Once loading ends, the spinners become GONE.
                usedCreditLimitLoading.visibility = if (viewState.loading) View.VISIBLE else View.GONE
                usedCreditLimitText.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE
                repayUsedCreditLimitButton.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE

                interestAccruingAmountLoading.visibility = if (viewState.loading) View.VISIBLE else View.GONE
                interestAccruingAmountText.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE
                repayInterestAccruingAmountButton.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE

                val viewStateError = viewState.accountQueryError
                val totalUsedCreditLimit = viewState.totalUsedCreditLimit
                val interestAccruingAmount = viewState.interestAccruingAmount
                val currency = viewState.currency
                // Amounts and click listeners are set only when loading has ended with no error.
                // Otherwise the widgets keep whatever they held before.
                if (viewState.loading.not() && viewStateError == null) {
                    with(usedCreditLimitText) {
                        text = "${formatDecimalWithDefaults(totalUsedCreditLimit)} $currency"
                    }
                    with(repayUsedCreditLimitButton) {
                        // BigDecimal compareTo ignores scale, so 0.00 is not above ZERO and
                        // disables the button. A value of 0.01 enables it.
                        isEnabled = totalUsedCreditLimit > BigDecimal.ZERO
                        setOnClickListener(FullAmountClickListener(this@CreditLimitView2))
                    }

                    with(interestAccruingAmountText) {
                        text = "${formatDecimalWithDefaults(interestAccruingAmount)} $currency"
                    }
                    with(repayInterestAccruingAmountButton) {
                        isEnabled = interestAccruingAmount > BigDecimal.ZERO
                        setOnClickListener(InterestAccruingClickListener(this@CreditLimitView2))
                    }
                }

                // On error the content becomes INVISIBLE, so it keeps its layout space, while the
                // error group appears in it.
                contentGroup.visibility = if (viewStateError == null) View.VISIBLE else View.INVISIBLE
                errorGroup.visibility = if (viewStateError == null) View.GONE else View.VISIBLE
                if (viewStateError != null) {
                    // Left converts the Throwable to a fatal error and shows its string resource.
                    // Right joins the messages with newlines, so ["a", "b"] becomes "a\nb". An
                    // empty or all-blank list falls back to the general error string.
                    retryTitle.text = when (viewStateError) {
                        is Either.Left -> context.getString(viewStateError.value.toFatalError().userDisplayedMessage)
                        is Either.Right -> {
                            with(viewStateError.value.joinToString("\n")) {
                                when {
                                    isBlank() -> context.getString(R.string.error_general_error)
                                    else -> this
                                }
                            }
                        }
                    }
                }
                // The retry listener is attached only while an error is shown. Nothing here
                // removes it later.
                if (viewStateError != null) {
                    retryButton.setOnClickListener(RefreshClickListener(this@CreditLimitView2))
                }
            }

            // Assigned only after binding, so the dialog is stored in whatever form prepareDialog
            // returns.
            this.dialog = prepareDialog(dialog)
        } else {
            // Builds a new holder on every call, repeating the view lookups on the stored dialog.
            with(CreditLimitViewHolder(viewDialog)) {
                usedCreditLimitLoading.visibility = if (viewState.loading) View.VISIBLE else View.GONE
                usedCreditLimitText.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE
                repayUsedCreditLimitButton.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE

                interestAccruingAmountLoading.visibility = if (viewState.loading) View.VISIBLE else View.GONE
                interestAccruingAmountText.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE
                repayInterestAccruingAmountButton.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE

                val viewStateError = viewState.accountQueryError
                val totalUsedCreditLimit = viewState.totalUsedCreditLimit
                val interestAccruingAmount = viewState.interestAccruingAmount
                val currency = viewState.currency
                // Same rule as when building, but here skipping the update leaves the previous
                // amounts and buttons on screen, hidden behind the spinners or the error panel.
                if (viewState.loading.not() && viewStateError == null) {
                    with(usedCreditLimitText) {
                        text = "${formatDecimalWithDefaults(totalUsedCreditLimit)} $currency"
                    }
                    with(repayUsedCreditLimitButton) {
                        isEnabled = totalUsedCreditLimit > BigDecimal.ZERO
                        setOnClickListener(FullAmountClickListener(this@CreditLimitView2))
                    }

                    with(interestAccruingAmountText) {
                        text = "${formatDecimalWithDefaults(interestAccruingAmount)} $currency"
                    }
                    with(repayInterestAccruingAmountButton) {
                        isEnabled = interestAccruingAmount > BigDecimal.ZERO
                        setOnClickListener(InterestAccruingClickListener(this@CreditLimitView2))
                    }
                }

                contentGroup.visibility = if (viewStateError == null) View.VISIBLE else View.INVISIBLE
                errorGroup.visibility = if (viewStateError == null) View.GONE else View.VISIBLE
                if (viewStateError != null) {
                    retryTitle.text = when (viewStateError) {
                        is Either.Left -> context.getString(viewStateError.value.toFatalError().userDisplayedMessage)
                        is Either.Right -> {
                            with(viewStateError.value.joinToString("\n")) {
                                when {
                                    isBlank() -> context.getString(R.string.error_general_error)
                                    else -> this
                                }
                            }
                        }
                    }
                }
                if (viewStateError != null) {
                    retryButton.setOnClickListener(RefreshClickListener(this@CreditLimitView2))
                }
            }
        }
    }

    /**
     * The DialogInterface argument is ignored; every cancel sends one Unit.
     */
    private fun onDialogCancel(di: DialogInterface) {
        dismissRelay.accept(Unit)
    }

}
