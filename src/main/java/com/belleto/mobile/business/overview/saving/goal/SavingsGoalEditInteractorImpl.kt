package com.belleto.mobile.business.overview.saving.goal

import account.selection.Account
import account.selection.AccountService
import account.selection.SavingsGoal
import android.net.Uri
import app.device3.PermissionRequester
import app.external.ExternalActions
import app.factory.savingsgoal.PaymentsListener
import app.factory.savingsgoal.PaymentsView
import app.factory.savingsgoal.ScannerView
import app.router.RouterInteractor
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

/**
 * The savings goal edit screen's business rules for one savings account: the goal and its currency
 * from the account, saving or removing the goal and its picture through the savings repository; a
 * saved or removed goal, or a back click, ends the edit at the listener.
 */
class SavingsGoalEditInteractorImpl(
    private val activityResults: PermissionRequester,
    private val accountService: AccountService,
    private val savingsRepository: ExternalActions,
    private val accountId: String,
    private val listener: ScannerView
) : RouterInteractor<PaymentsListener>(), PaymentsView {

    private fun account(): Maybe<Account> = accountService.observeAccount(accountId)
        .firstElement()
        .flatMap { account -> account.getOrNull()?.let { Maybe.just(it) } ?: Maybe.empty() }

    /** The goal's currency: the account's main balance's. */
    override fun observeAppInstanceId(): Single<String> = account()
        .map { it.mainBalance.currency }
        .toSingle()

    /** The account's goal; none when the account has no goal (or is no savings account). */
    override fun observeStatus(): Maybe<SavingsGoal> = account()
        .ofType(Account.SavingsAccount::class.java)
        .flatMap { account -> account.goal?.let { Maybe.just(it) } ?: Maybe.empty() }

    /** Saves the goal's description and amount. */
    override fun requestTransfer(targetId: String, amount: BigDecimal): Maybe<QueryResult> =
        savingsRepository.createPayment(accountId, targetId, amount)
            .doOnSuccess(::closeOnSuccess)
            .toMaybe()

    override fun observeQrCode(): Observable<Optional<Uri>> = savingsRepository.getImageUri(accountId)

    /** Removes the goal: no description, no amount. */
    override fun observeResult(): Maybe<QueryResult> =
        savingsRepository.createPayment(accountId, null, null)
            .doOnSuccess(::closeOnSuccess)
            .toMaybe()

    /** Adds a picture: the one the user picks becomes the goal's. */
    override fun onRetry() {
        activityResults.requestResultFor(savingsRepository.createIntent())
            .filter { it.isOk && it.data?.data != null }
            .flatMapCompletable { savingsRepository.saveFile(accountId, it.data!!.data!!) }
            .onErrorComplete()
            .subscribe()
            .disposesOnMain()
    }

    override fun navigateBack() {
        listener.showScanner()
    }

    /** Removes the goal's picture. */
    override fun showError() {
        savingsRepository.openLink(accountId)
            .onErrorComplete()
            .subscribe()
            .disposesOnMain()
    }

    private fun closeOnSuccess(result: QueryResult) {
        if (result is QueryResult.QuerySuccess) listener.showScanner()
    }
}
