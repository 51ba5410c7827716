/*
 * Immutable screen state whose defaults describe an empty, idle screen, so
 * CustomerSelectionViewState() has no customers, no loading and no errors. The nested sealed
 * statuses carry single updates: a loading flag, a failure, a query error or a customer list with
 * its section title.
 */
package app.customer.selection

import app.common2.Failure
import functional.util.Either

data class CustomerSelectionViewState(
    val selectedCustomerName: String? = null,
    val customers: List<CustomerItem2>? = null,
    val customersQueryLoading: Boolean = false,
    val customersQueryError: Either<Throwable, List<String>>? = null,
    val fatalError: Failure? = null,
    val appVersion: String? = null
) {

    sealed class CustomerSelectionStatus {

        object InitialStatus : CustomerSelectionStatus()

        class LoadingStatus(val loading: Boolean) : CustomerSelectionStatus()

        object DismissedStatus : CustomerSelectionStatus()

        class FatalErrorStatus(val error: Failure) : CustomerSelectionStatus()

        class QueryErrorStatus(val error: Either<Throwable, List<String>>) : CustomerSelectionStatus()

        object ReadyStatus : CustomerSelectionStatus()

        class CustomersStatus(val customers: List<CustomerItem2>, val sectionTitle: String?) : CustomerSelectionStatus()
    }
}
