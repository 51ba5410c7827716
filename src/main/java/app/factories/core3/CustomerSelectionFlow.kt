/*
 * Runs customer selection as one Completable over a CustomerSelectionRouter. It tells the router
 * to cancel, looks up the current customer, and falls back to the stored query result when there
 * is none. It dismisses on an error result or a thrown error. The nested helpers hold the mapping
 * and handling steps so they can be passed as method references.
 */
package app.factories.core3

import com.belleto.mobile.business.customer.CustomerInteractorImpl
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.functions.Function

class CustomerSelectionFlow(private val customerInteractor: CustomerInteractorImpl) :
    Function<CustomerSelectionRouter, Completable> {
    override fun apply(router: CustomerSelectionRouter): Completable = selectCustomerFlow(router)

    /**
     * Traced order: onCancel runs first. A present customer maps to QuerySuccess and nothing is
     * dismissed. An empty lookup uses currentCustomerResult, where an ErrorResult calls onDismiss.
     * Any error also calls onDismiss. onLoginRequired runs after each of these paths.
     */
    fun selectCustomerFlow(router: CustomerSelectionRouter): Completable =
        customerInteractor.customerRepository.let { repository ->
            Completable.fromAction { router.onCancel() }
                .andThen(repository.observeCurrentCustomer())
                .map(SelectionNoResultMapper::mapSelection)
                .switchIfEmpty(
                    repository.currentCustomerResult
                ).flatMapCompletable(SelectionResultHandler(router)::handleSelectionResult)
                .onErrorResumeNext(SelectionErrorHandler(router)::handleSelectionError)
                .andThen(Completable.fromAction { router.onLoginRequired() })
        }

    object SelectionNoResultMapper {
        fun mapSelection(customer: Customer): QueryResult = QueryResult.QuerySuccess
    }

    class SelectionResultHandler(private val router: CustomerSelectionRouter) {
        fun handleSelectionResult(result: QueryResult): Completable =
            when (result) {
                QueryResult.QuerySuccess -> Completable.complete()
                is QueryResult.ErrorResult -> Completable.fromAction { router.onDismiss() }
                else -> Completable.complete()
            }
    }

    class SelectionErrorHandler(private val router: CustomerSelectionRouter) {
        fun handleSelectionError(error: Throwable): Completable = Completable.fromAction { router.onDismiss() }
    }
}
