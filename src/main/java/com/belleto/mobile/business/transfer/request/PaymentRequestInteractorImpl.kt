/*
 * Drives the payment-request screen: it tracks the recipient account, validates the amount and
 * description, and creates payment requests through the repository. The account selection starts
 * from a constructor id or the customer's default account, and onError later pushes ids into
 * selectedAccountChangeStream. createPaymentRequest3 caches the last successful input and its
 * returned data, then attaches a PaymentRequestRouter. The customer's account count decides both
 * back navigation and the validation state.
 */
package com.belleto.mobile.business.transfer.request

import account.selection.AccountCallback
import account.selection.AccountService
import account.selection.AccountSummary
import app.factories.core3.SelectedCustomer
import app.payment.request.PaymentRequestCreationInput
import app.payment.request.PaymentRequestDetailsListener
import app.payment.request.PaymentRequestView as PaymentRequestInteractor
import app.payment.request.PaymentRequestListener
import app.payment.request.PaymentRequestRepository
import app.payment.request.PaymentRequestRouter
import app.payment.request.PaymentRequestScreen
import app.router.RouterInteractor
import b40.j_2
import b40.o_2
import b40.w_2
import app.replay.b
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResultWithRawData
import functional.util.filterPresent
import functional.util.getOrElse
import functional.util.map
import functional.util.subscribeSingleWithHandler
import functional.util.subscribeWithHandler
import functional.util.toOptional
import java.math.BigDecimal
import app.pubsub.c_2
import screens.ClosableView

class PaymentRequestInteractorImpl(
    private val accountRepository: AccountService,
    private val paymentRequestRepository: PaymentRequestRepository,
    recipientAccountId: Optional<String>,
    val selectedCustomer: SelectedCustomer,
    private val listener: PaymentRequestListener
) : RouterInteractor<PaymentRequestScreen>(), PaymentRequestInteractor, PaymentRequestDetailsListener,
    AccountCallback, ClosableView {

    /**
     * Receives account ids from onError, and selectedAccountStream reads it together with the
     * initially selected id.
     */
    private val selectedAccountChangeStream: c_2<Optional<String>> = c_2.E1()

    /**
     * Holds the last input the repository accepted, paired with the data it returned. It stays
     * null until the first success, and new input is compared with it to avoid creating the same
     * request twice.
     */
    private var previousRequestInput: Pair<PaymentRequestCreationInput, String>? = null

    // Starts from the given recipient account (or the customer's default one) and follows later selections
    private val selectedAccountStream: o_2<Optional<AccountSummary>> =
        recipientAccountId
            .map {
                // An explicit recipient id is used as given, so the default-account lookup is not
                // made.
                j_2.w(it)
            }
            .getOrElse {
                // This lookup happens only when no recipient id was passed in.
                accountRepository.getDefaultAccountId(selectedCustomer.id)
            }
            .s { initiallySelectedAccountId ->
                selectedAccountChangeStream
                    .a1(initiallySelectedAccountId.toOptional())
                    .J()
                    .filterPresent()
                    .j1 {
                        // Each present account id becomes the observed summary of that account,
                        // because empty ids are filtered out just before this.
                        accountRepository.observeAccountSummary(it)
                    }
            }
            .J()
            .b()

    override fun onActivate2() {
        val pluginDisposable = accountRepository
            .observeAccountCount(selectedCustomer.id)
            .Z()
            .subscribeWithHandler(
                onSuccess = { accountCount ->
                    if (accountCount <= 0) {
                        // A count of zero or less leaves the screen through goBack, which notifies
                        // the listener.
                        goBack()
                    }
                }
            )

        addDisposableOnMain(pluginDisposable)
    }

    /**
     * Empty optionals are dropped, so subscribers only receive actual account summaries.
     */
    override fun observeSelectedAccount(): o_2<AccountSummary> = selectedAccountStream.filterPresent()

    override fun observeValidationState(): o_2<Boolean> =
        accountRepository.observeAccountCount(selectedCustomer.id).w0 {
            // The result is true only with two or more accounts, so a customer with exactly one
            // account gets false.
            it > 1
        }

    /**
     * The description must still contain non-blank text after quotes and backslashes are removed,
     * so a description made only of quote marks fails.
     */
    override fun validateAmount(amount: String, description: String): w_2<Boolean> = w_2.x {
        // A positive amount is valid when everything after the second decimal digit is zero
        val isInputValid = !description.replace("\"", "").replace("\\", "").isBlank() && amount
            .toBigDecimalOrNull()
            ?.takeIf {
                // Zero, negative or non-numeric amounts make the chain null, and the final == true
                // check then rejects them.
                it > BigDecimal.ZERO
            }
            ?.let {
                // Whole numbers, and values with one or two decimals, pass without further checks.
                if (amount.contains(".")) {
                    val decimals = amount.substringAfter(".")
                    if (decimals.length >= 3) {
                        // For example, "12.3400" gives decimals "3400": the length minus two is 2
                        // and "00" has two zeros, so it passes. "12.345" gives 1 against 0 zeros
                        // and is rejected.
                        val onlyTrailingZeroes = decimals.length - 2 == decimals.substring(2).count { it == '0' }
                        onlyTrailingZeroes
                    } else {
                        true
                    }
                } else {
                    true
                }
            } == true

        isInputValid
    }

    /**
     * Takes the currently selected account and asks the router, if one is attached, to show that
     * account's id as the recipient.
     */
    override fun clearInputs() {
        val pluginDisposable = observeSelectedAccount()
            .a0()
            .subscribeSingleWithHandler(
                onSuccess = {
                    getRouterOrNull()?.showRecipient(it.accountId)
                }
            )

        addDisposableOnMain(pluginDisposable)
    }

    /**
     * The request uses the selected account's IBAN, a fixed EUR currency and the description with
     * quotes and backslashes stripped, the same stripping validateAmount applies.
     */
    override fun createPaymentRequest3(
        amount: String,
        description: String,
        qrCodeRequested: Boolean
    ): w_2<QueryResult> = observeSelectedAccount()
            .a0()
            .t { selectedAccount ->
                val requestInput =
                    PaymentRequestCreationInput(
                        accountIban = selectedAccount.iban,
                        amount = amount,
                        currency = "EUR",
                        description = description.replace("\"", "").replace("\\", "")
                    )
                // Read into a local so that the comparison and the reuse branch both see the same
                // pair.
                val previousInput = this.previousRequestInput
                // An unchanged request reuses the previously created one
                if (requestInput != previousInput?.first) {
                    paymentRequestRepository.createPaymentRequest(requestInput)
                        .A created@{ createdRequestResult ->
                            when (createdRequestResult) {
                                is QueryResultWithRawData.Success -> {
                                    // The cache is updated only on success, so a failed attempt
                                    // with identical input is sent again on the next call.
                                    val validRequestInput = requestInput to createdRequestResult.data
                                    this@PaymentRequestInteractorImpl.previousRequestInput = validRequestInput

                                    // A new PaymentRequestRouter is attached for the stored pair,
                                    // with this interactor passed as its listener.
                                    withRouter(PaymentRequestRouter(validRequestInput, qrCodeRequested, this@PaymentRequestInteractorImpl))

                                    QueryResult.Success
                                }
                                is QueryResultWithRawData.Error -> {
                                    // The repository's errors are returned as a NetworkError, and
                                    // previousRequestInput keeps its earlier value.
                                    return@created QueryResult.NetworkError(createdRequestResult.errors)
                                }
                            }
                        }
                } else {
                    w_2.x<QueryResult> {
                        // previousInput cannot be null here, because the non-null requestInput
                        // matched its first element.
                        withRouter(PaymentRequestRouter(previousInput, qrCodeRequested, this@PaymentRequestInteractorImpl))

                        QueryResult.Success
                    }
                }
            }

    override fun onComplete() {
        requireRouter().close()
    }

    override fun onClose() {
        requireRouter().showLoading()
    }

    override fun onError(accountId: String) {
        // The router is closed first, then the account id is pushed into
        // selectedAccountChangeStream so that it reaches selectedAccountStream.
        requireRouter().close()
        selectedAccountChangeStream.c(accountId.toOptional())
    }

    override fun goBack() {
        // Both the zero-account check in onActivate2 and any other caller of goBack end up handing
        // control to the listener.
        listener.onRequestCompleted()
    }

}
