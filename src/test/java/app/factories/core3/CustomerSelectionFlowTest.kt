/*
 * Runs CustomerSelectionFlow over a CustomerInteractorImpl built on a hand-written
 * CustomerListView. One shared list records which router callbacks fire and whether the
 * current-customer request was subscribed. Each test blocks until the flow completes and then
 * compares the whole ordered list, so both which steps happen and their order are checked. The
 * three cases are a current customer being present, a request returning an error result, and a
 * request whose Single itself errors.
 */
package app.factories.core3

import app.architect.Router
import app.router.BaseView
import com.belleto.mobile.business.customer.CustomerInteractorImpl
import com.belleto.mobile.business.customer.PfmStatus
import functional.util.Optional
import functional.util.QueryResult
import functional.util.left
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The customer node's selection flow (CustomerInteractorImpl's CustomerSelectionFlow): the loading
 * navigation first; the customers are requested only when none is current, and a failed request
 * shows the retry screen; the login requirement is told last either way.
 */
class CustomerSelectionFlowTest {

    /**
     * An ordered log of events; its strings are all the assertions compare.
     */
    private val calls = mutableListOf<String>()

    /**
     * openRouter does nothing, so the flow is observed only through the four callbacks, each
     * adding one entry. onCancel is logged as the loading step and onDismiss as the retry screen.
     */
    private val router = object : CustomerSelectionRouter {
        override fun <RouterType : BaseView> openRouter(
            routerClass: KClass<RouterType>, onRouterOpened: (Router?) -> Unit
        ) = Unit
        override fun onCancel() { calls += "loading" }
        override fun onCustomerSelected(customer: Customer) { calls += "selected" }
        override fun onDismiss() { calls += "retry" }
        override fun onLoginRequired() { calls += "login required" }
    }

    private fun customers(current: Customer?, request: QueryResult) = object : CustomerListView {
        // fromCallable logs "request" only when the flow subscribes, so a flow that skips the
        // request leaves no entry; with a current customer the log stays at two entries.
        override val currentCustomerResult: Single<QueryResult>
            get() = Single.fromCallable { calls += "request"; request }
        // The remaining members return streams that never emit, or throw, so any use of them by
        // the flow would hang or fail the test.
        override val customers: Observable<List<Customer>> get() = Observable.never()
        override fun getCustomerLabel(customerId: String): Single<Optional<String>> = Single.never()
        override val customerResult: Single<QueryResult> get() = Single.never()
        override val currentCustomer: Observable<Customer> get() = Observable.never()
        // This selects the branch: an empty Maybe means no customer is current, and a value means
        // one is.
        override fun observeCurrentCustomer(): Maybe<Customer> =
            if (current == null) Maybe.empty() else Maybe.just(current)
        override val customerId: Optional<String> get() = throw UnsupportedOperationException()
        override val customerName: Optional<String> get() = throw UnsupportedOperationException()
        override fun isCustomerLoggedIn(customerId: String): Single<Boolean> = Single.never()
        override fun deleteCustomer(customerId: String): Completable = Completable.never()
        override fun setCustomerSelected(customerId: String, selected: Boolean): Completable = Completable.never()
        override fun observeCustomerNames(): Observable<Optional<String>> = Observable.never()
        override fun observeLoggedIn(): Observable<Optional<Boolean>> = Observable.never()
        override fun getPfmStatus(customerId: String): Observable<PfmStatus> = Observable.never()
    }

    private fun select(repository: CustomerListView) {
        CustomerSelectionFlow(CustomerInteractorImpl(repository)).apply(router).blockingAwait()
    }

    @Test
    fun aCurrentCustomerNeedsNoRequest() {
        select(customers(Customer.PrivatePerson("c1", "Anna", true, true), QueryResult.Success))
        assertEquals(listOf("loading", "login required"), calls)
    }

    @Test
    fun aFailedRequestShowsTheRetryScreen() {
        select(customers(null, QueryResult.ErrorResult(left(IOException("offline")))))
        assertEquals(listOf("loading", "request", "retry", "login required"), calls)
    }

    @Test
    fun anErrorInTheStreamShowsTheRetryScreen() {
        // Delegates every member to the normal fake but replaces currentCustomerResult with an
        // erroring Single. That Single never runs the logging callable, so the expected list has
        // no "request" entry.
        val failing = object : CustomerListView by customers(null, QueryResult.Success) {
            override val currentCustomerResult: Single<QueryResult>
                get() = Single.error(IOException("offline"))
        }
        select(failing)
        assertEquals(listOf("loading", "retry", "login required"), calls)
    }
}
