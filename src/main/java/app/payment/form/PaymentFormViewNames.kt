package app.payment.form

import app.domain.Labeled
import app.loading.BlockingPredicate
import app.loading.formatDecimal
import app.transfer2.SelectableAccount
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton

/*
 * The payment form's view reads its state, its accounts and its widgets under other names than
 * they are written with; these are the same members under the view's names.
 */

/** The form as the view builds it. */
typealias PaymentFormData = PaymentForm

/** The view's field-presence listener: it updates the fields' keyboard actions. */
internal typealias TextPresenceChangeConsumer = ImeOptionsUpdater

internal val PaymentFormViewState.accounts get() = allAccounts
internal val PaymentFormViewState.fieldErrors get() = formErrors
internal val PaymentFormViewState.availableBalances get() = selectedAccountBalances
internal val PaymentFormViewState.recipientName get() = recipientNameCorrection
internal val PaymentFormViewState.recipientNameCorrectionMessage get() = recipientNameInfo
internal val PaymentFormViewState.recipientBankName get() = destinationBankName
internal val PaymentFormViewState.availableFundsLoading get() = loadingAccounts
internal val PaymentFormViewState.serviceFee get() = paymentServiceFee
internal val PaymentFormViewState.loading get() = checkingForm
internal val PaymentFormViewState.paymentInProgress get() = executingPayment
internal val PaymentFormViewState.canExecutePayment get() = paymentButtonEnabled
internal val PaymentFormViewState.resetExecuteButton get() = paymentExecutionSuccess
internal val PaymentFormViewState.executionError get() = queryError
internal val PaymentFormViewState.executePaymentMessage get() = executingPaymentLoadingMessage
internal val PaymentFormViewState.paymentInput get() = prefilledInput
internal val PaymentFormViewState.creditServiceInfoVisible get() = showCreditServiceInfoMessage

internal val PaymentFormAccountBalance.amount get() = availableFunds

internal val SelectableAccount.id get() = accountId
internal val SelectableAccount.isSelected get() = selected
internal fun Labeled.describe(): String = displayName

internal val PaymentFormView.recipientIbanInputView get() = recipientIbanInput
internal val PaymentFormView.amountInputView get() = amountInput
internal val PaymentFormView.currencyInputView get() = currencyInput
internal val PaymentFormView.descriptionInputView get() = descriptionInput
internal val PaymentFormView.referenceNumberInputView get() = referenceNumberInput

internal fun BlockingPredicate.setLocked(locked: Boolean) {
    blocked = locked
}

/** The slide button's states as the form names them: locked once paid, progress while paying, back to the start after an error. */
internal fun SlideToConfirmButton.lock() = notifySuccess()
internal fun SlideToConfirmButton.showProgress() = resetToIdle()
internal fun SlideToConfirmButton.reset() = notifyFailure()

internal fun AccountSelectionController.closeIfOpen() = collapseAccountSelection()
internal fun AccountSelectionController.selections() = accountIds()
internal fun AccountSelectionController.setAccounts(accounts: List<SelectableAccount>) = updateAccounts(accounts)

internal object PaymentFormFields {
    fun getDefaultFields() = defaultFields
}

internal fun app.loader.SnackbarHost.showSnackbar(duration: app.loader.SnackbarMessage.Duration, message: CharSequence) =
    showSnackbar(text = message, duration = duration)

/** formatDecimal called with the amount, as the account options name it. */
internal fun formatDecimal(amount: java.math.BigDecimal): String = amount.formatDecimal()
