/*
 * Serves as the payment form's router-side view: each PaymentFormView callback attaches or removes
 * child nodes such as bottom sheets, a confirmation dialog and the payment execution flow. Every
 * show method first checks the current children and attaches a new child only when no child of the
 * guarding type is present, so repeated calls do not stack duplicates. The remove methods clear
 * children of those same types, and this is what allows the matching show method to attach again.
 */
package app.payment.form

import account.selection.Balance
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.TaggedFlow
import app.di.payments.PaymentResultListener as PaymentExecutionListener
import app.paymentexecution.PaymentConfirmationPresenter as PaymentExecutionRouter
import app.paymentexecution.PaymentExecutionNodeBuilder
import app.router.RouterInteractor
import b40.w_2
import b40.x_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import confirmation2.ConfirmationDialogBuilder
import payment.PaymentFormView
import prilaren.PluginRouter
import restore.RestoreCallback
import restore.RestoreView

internal class PaymentFormPresenter2 constructor(
    private val paymentExecutionBuilder: PaymentExecutionNodeBuilder,
    private val bottomSheetDialogBuilder: BottomSheetBuilder,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val paymentExecutionListener: PaymentExecutionListener,
    private val instantPaymentRetryDialogListener: RestoreCallback,
    private val currencySelectionDialogListener: RestoreCallback,
    private val confirmationDialogListener: app.confirmation.Flow,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), PaymentFormView {

    /**
     * Clears any TaggedFlow child, the type that showEmptyState checks before it attaches its
     * confirmation dialog.
     */
    override fun showLoading() {
        this.removeChildrenIfNow {
            it is TaggedFlow
        }
    }

    /**
     * Attaches a currency picker sheet built from the selected currency and balances, with
     * currencySelectionDialogListener as parent node. The guard is any RestoreView child, the same
     * one showSuccess uses, so while either sheet is attached the other is skipped.
     */
    override fun showRecipients(selectedCurrency: String, balances: List<Balance>) {
        this.withChildren { entries ->
            if (entries.none { it is RestoreView }) {
                bottomSheetDialogBuilder.setInformation(CurrencyPickerSection(selectedCurrency, balances))
                    .setParentNode(currencySelectionDialogListener)
                    .build().let {
                        attachChildNow(it)
                    }
            }
        }
    }

    /**
     * Attaches the dialog configured by PaymentConfirmationConfig, reporting to
     * confirmationDialogListener, unless a TaggedFlow child is already present.
     */
    override fun showEmptyState() {
        this.withChildren { entries ->
            if (entries.none { it is TaggedFlow }) {
                confirmationDialogBuilder.setInformation(PaymentConfirmationConfig)
                    .setListener(confirmationDialogListener)
                    .build().let {
                        attachChildNow(it)
                    }
            }
        }
    }

    /**
     * Builds the payment execution node from the uuid, input, priority and execution listener. It
     * is skipped while a PaymentExecutionRouter child exists, and navigateBack removes that child.
     */
    override fun showPaymentSummary(
        paymentExecutionUuid: String,
        input: PaymentInput,
        priority: PaymentPriority?
    ) {
        this.withChildren { entries ->
            if (entries.none { it is PaymentExecutionRouter }) {
                paymentExecutionBuilder.withPaymentExecutionUuid(
                    paymentExecutionUuid
                ).withInput(
                    input
                ).withPriority(
                    priority
                ).withListener(
                    paymentExecutionListener
                ).build().let {
                    attachChildNow(it)
                }
            }
        }
    }

    /**
     * Attaches the RetryDialogConfig sheet with instantPaymentRetryDialogListener as parent node,
     * unless a RestoreView child is already present.
     */
    override fun showSuccess() {
        this.withChildren { entries ->
            if (entries.none { it is RestoreView }) {
                bottomSheetDialogBuilder.setInformation(RetryDialogConfig)
                    .setParentNode(instantPaymentRetryDialogListener)
                    .build().let {
                        attachChildNow(it)
                    }
            }
        }
    }

    /**
     * The value comes from observeExecutionAttached, which reads the children inside withChildren.
     */
    override fun isFormValid(): w_2<Boolean> = w_2.j { emitter ->
        this.observeExecutionAttached(emitter)
    }

    override fun navigateBack() {
        this.removeChildrenIfNow {
            it is PaymentExecutionRouter
        }
    }

    /**
     * Removes every RestoreView child, which lets showRecipients or showSuccess attach again;
     * showProgress performs the same removal.
     */
    override fun hideProgress() {
        this.removeChildrenIfNow {
            it is RestoreView
        }
    }

    override fun showProgress() {
        this.removeChildrenIfNow {
            it is RestoreView
        }
    }

    /**
     * Passes to the emitter true exactly when some child is a PaymentExecutionRouter, i.e. when
     * showPaymentSummary has attached one and navigateBack has not removed it.
     */
    private fun observeExecutionAttached(emitter: x_2<Boolean>) {
        this.withChildren { entries ->
            val paymentExecutionAttached = entries.any { it is PaymentExecutionRouter }
            emitter.c(paymentExecutionAttached)
        }
    }
}
