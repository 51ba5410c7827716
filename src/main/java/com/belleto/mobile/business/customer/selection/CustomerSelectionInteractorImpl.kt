/*
 * Backs the customer selection screen by routing its UI callbacks to the router, the
 * session-expiry listener, the analytics tracker and the repositories. The customer list, the
 * current customer result and the logged-in customer come from the customer repository, and some
 * are wrapped through from() into the declared return types. Most callbacks forward in one line.
 * Only resetFlow starts a subscription, which is bound to the interactor's lifetime.
 */
package com.belleto.mobile.business.customer.selection

import app.di.expenses.BankInfoRepository
import app.di.firebase.FirebaseAnalyticsTracker
import app.factories.core3.Customer
import app.factories.core3.CustomerListView
import app.factory.customerselection.ItemsView as CustomerSelectionRouter
import app.factory.customerselection.LoggedInCustomerInfo
import app.factory.customerselection.SessionExpiryListener
import app.factory.customerselection.SessionView
import app.factory.customerselection.ItemsProvider
import app.login.domain.LoginCredentialsRepository
import app.device3.DeviceRepository
import app.overview.nodes.NodeFlowProvider as PreferencesNode
import app.overview.nodes.ReloadableView
import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import functional.util.QueryResult
import functional.util.getOrThrow
import functional.util.toNullable
import functional.util.safeSubscribe
import onboarding.RefreshableView

internal class CustomerSelectionInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val customerRepository: CustomerListView,
    private val bankInfoRepository: BankInfoRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val listener: SessionExpiryListener,
    private val logOut: StreamProvider<Completable>
) : RouterInteractor<CustomerSelectionRouter>(), SessionView, ItemsProvider, ReloadableView, RefreshableView {

    override fun navigateBack() {
        route().showRetry()
    }

    /**
     * Sends a fixed RuntimeException to the tracker's error log, and nothing else happens here.
     */
    override fun showConfirmation() {
        firebaseRepository.logError(RuntimeException("Secret report"))
    }

    /**
     * Passes the id to the repository's deleteCustomer and wraps the returned source.
     */
    override fun sendVerificationCode(customerId: String): b40.b_2 {
        return b40.b_2.from(customerRepository.deleteCustomer(customerId))
    }

    /**
     * Only notifies the injected listener, which is set from outside this class.
     */
    override fun clearErrors() {
        listener.onSessionExpired()
    }

    override fun dismissDialog() {
        route().handleUrlComponents(bankInfoRepository.getSupportUrl())
    }

    override fun observeAccountState(): b40.w_2<QueryResult> {
        return b40.w_2.from(customerRepository.currentCustomerResult)
    }

    override fun showProgress() {
        route().showSuccess()
    }

    /**
     * This is computed from the device info's appVersion on every read, so it is never cached.
     */
    override val screenTitle: String get() {
        return deviceRepository.getDeviceInfo().appVersion
    }

    override fun observeAccounts(): Observable<List<Customer>> {
        return customerRepository.customers
    }

    override fun observeLoggedInCustomer(): b40.w_2<LoggedInCustomerInfo> {
        // The zip pairs the first emission of each stream, and firstOrError keeps only that pair.
        // It fails with NoSuchElementException if either stream completes before emitting. The
        // customer id is required through getOrThrow, while a missing user id becomes null through
        // toNullable.
        return b40.w_2.from(Observables
            .zip(
                customerRepository.observeLoggedInCustomerId(),
                loginCredentialsRepository.observeLastLoggedInUserId()
            ) { customerIdOpt, userIdOpt ->
                LoggedInCustomerInfo(
                    customerId = customerIdOpt.getOrThrow { "Logged in customer id not present" },
                    userId = userIdOpt.toNullable()
                )
            }
            .firstOrError())
    }

    override fun reload() {
        route().onRetryClicked()
    }

    override fun observeItems(): b40.j_2<PreferencesNode> {
        // The Maybe from the router's observeItems, reached through flow(), is wrapped into the
        // declared return type.
        return b40.j_2.from(flow().flatMapMaybe(CustomerSelectionRouter::observeItems))
    }

    override fun resetFlow() {
        // Subscribes to a fresh Completable from the logout provider, and
        // untilInteractorDeactivated ties the subscription to the interactor's lifetime.
        logOut().safeSubscribe().untilInteractorDeactivated()
    }

    override fun refreshState() {
        route().hideLoading()
    }
}
