/*
 * Serves the details of one transaction and lets the user start a new payment from it. The
 * transaction is either given directly or given as an id that is looked up in the transaction
 * repository. The stream is chosen once at construction and stored, so the overview, the loading
 * flag, the account summary and the payment refresh all read that same stream. refreshOverview
 * opens the payment input screen, built from a present transaction.
 */
package com.belleto.mobile.business.overview.statement.details

import account.selection.AccountService
import account.selection.AccountSummary
import app.factory.transactiondetails.OverviewDataSource
import app.factory.transactiondetails.OverviewListener
import app.factory.transactiondetails.OverviewView
import app.factory.transactiondetails.PaymentInputView
import app.feature3.FeatureRepository
import app.payments.di.TransactionRepository
import app.router.RouterInteractor
import b40.b_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.overview.Transaction
import app.replay.replayingShare
import functional.util.Absent
import functional.util.Either
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf
import functional.util.presentValuesOfSingle
import functional.util.toNullable

class TransactionDetailsInteractorImpl(
    private val input: Either<String, Transaction>,
    private val listener: OverviewListener,
    private val accountRepository: AccountService,
    private val featureRepository: FeatureRepository,
    transactionRepository: TransactionRepository
) : RouterInteractor<PaymentInputView>(),
    OverviewDataSource,
    OverviewView {

    /**
     * Right wraps the given transaction in a one-value stream, while Left treats the value as an
     * id and observes it from transactionRepository.
     */
    private val transactionDetailsStream: o_2<Optional<Transaction>> =
        when (input) {
            is Either.Right -> o_2.t0(optionalOf(input.value))
            is Either.Left -> o_2.from(transactionRepository.observeTransaction(input.value))
        }.let { o_2.from(it.replayingShare()) }

    override fun loadAccounts(): w_2<Optional<AccountSummary>> =
        transactionDetailsStream.a0().t(::loadAccountSummary)

    /**
     * Only present transactions pass presentValuesOfSingle, and each is turned into a payment
     * input and shown through the router. The router must therefore be attached before this runs,
     * or requireRouter fails.
     */
    override fun refreshOverview(): b_2 =
        observeTransactionDetails()
            .presentValuesOfSingle()
            .o1(1L)
            .Q(::openPaymentForm)
            .s0()

    override fun observeOverview(): o_2<Optional<Transaction>> = observeTransactionDetails()

    fun observeTransactionDetails(): o_2<Optional<Transaction>> {
        return transactionDetailsStream
    }

    /**
     * Is true only when a transaction is present, its counterpartyAccount is non-empty and the
     * new-payment feature flag is enabled.
     */
    override fun observeLoading(): o_2<Boolean> =
        observeTransactionDetails().w0(::isNewPaymentEnabled)

    override fun clearError() {
        listener.onOverviewShown()
    }

    private fun loadAccountSummary(transaction: Optional<Transaction>): w_2<Optional<AccountSummary>> {
        // Absent, or a missing accountId, yields Absent without querying the account service.
        return transaction.toNullable()?.accountId
            ?.let { accountId -> accountRepository.observeAccountSummary(accountId) }
            ?.a0()
            ?: w_2.z(Absent)
    }

    private fun isNewPaymentEnabled(details: Optional<Transaction>): Boolean =
        when (details) {
            Absent -> false
            is Some -> details.value.counterpartyAccount.isNotEmpty() &&
                featureRepository.isFeatureEnabled("feature_transaction_details_to_new_payment")
        }

    private fun openPaymentForm(transaction: Transaction) {
        val routerHandler = requireRouter()
        val paymentInput = transaction.toPaymentInput()

        routerHandler.showPaymentInput(paymentInput)
    }
}
