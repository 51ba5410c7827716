/*
 * Resolves the phone number to alias names for the selected customer. onActivate, and later
 * hideLoading, each start a resolveAlias request keyed by phoneNumber and selectedCustomer.id, and
 * hand its success to an AliasResultHandler built on this interactor. Every such subscription goes
 * through addDisposable, so its lifetime follows the interactor's. A confirmation runs
 * onConfirmed, which calls showLoading, which reports to listener.onFinished.
 */
package com.belleto.mobile.business.transfer.alias

import alias3.AliasResolvingInteractor
import alias3.AliasResolvingListener
import alias3.AliasResolvingNavigator
import alias3.AliasResolvingView
import alias3.AliasResultHandler
import app.cydetix.ConfirmationListener
import app.factories.core3.SelectedCustomer
import functional.util.Either
import functional.util.Optional
import functional.subscribeResult
import app.pubsub.PublishSubject
import io.reactivex.Observable
import app.router.RouterInteractor

class AliasResolvingInteractorImpl(
    private val aliasResolvingRepository: AliasResolvingInteractor,
    private val selectedCustomer: SelectedCustomer,
    val phoneContactName: Optional<String>,
    val phoneNumber: String,
    val paymentDescription: String,
    val listener: AliasResolvingListener
) : RouterInteractor<AliasResolvingNavigator>(), AliasResolvingView, ConfirmationListener {

    /**
     * Carries either an error or a list of alias names, and aliasNames hands it out through
     * b40.o_2.from.
     */
    val results = PublishSubject.create<Either<Throwable, List<String>>>()

    override fun onConfirmed() {
        showLoading()
    }

    override fun onActivate() {
        addDisposable(
            aliasResolvingRepository.resolveAlias(
                phoneNumber = phoneNumber,
                customerId = selectedCustomer.id
            ).subscribeResult(onSuccess = AliasResultHandler(this))
        )
    }

    override fun showLoading() {
        listener.onFinished()
    }

    /**
     * Issues the same resolveAlias request again, and a new AliasResultHandler on this interactor
     * receives its success.
     */
    override fun hideLoading() {
        addDisposable(
            aliasResolvingRepository.resolveAlias(
                phoneNumber = phoneNumber,
                customerId = selectedCustomer.id
            ).subscribeResult(onSuccess = AliasResultHandler(this))
        )
    }

    override fun aliasNames(): b40.o_2<Either<Throwable, List<String>>> {
        return b40.o_2.from(results)
    }
}
