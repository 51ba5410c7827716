/*
 * Keeps the latest per-customer push preferences and refreshes them from the GraphQL service.
 * loadPreferences fetches every customer, and on a successful response FetchCustomersCallable
 * converts the data and hands the list to customerPreferences, the same object observePreferences
 * returns. updatePreference sends one change, and when the change is accepted
 * ChangePreferenceCallable rewrites that customer's matching entry in the held list, which it
 * reads back through G1. Both calls go through retryNetworkSingle and turn GraphQL errors and
 * transport failures into QueryResult.ErrorResult.
 */
package app.json.factory

import app.meldalio.CustomerPushPreferences
import app.meldalio.PushPreferencesStore
import b40.o_2
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.push.preferences.PushPreferenceType
import com.belleto.mobile.data.push.preferences.CustomerPushPreferencesResponse
import com.belleto.mobile.data.push.preferences.CustomersPushPreferencesResponse
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeRequest
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeResponse
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeType
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import java.util.concurrent.Callable
import app.pubsub.b_2
import network.GraphQlResult
import network.retryNetworkSingle

public class PushPreferencesRepository(
    private val pushPreferencesService: PushPreferencesService,
    private val graphQLJsonMapper: Moshi
) : PushPreferencesStore {

    /**
     * Written only by clearAll and the two callables; ChangePreferenceCallable also reads it back
     * through G1.
     */
    private val customerPreferences: b_2<List<CustomerPushPreferences>> = b_2.E1()

    override fun observePreferences(): o_2<List<CustomerPushPreferences>> = customerPreferences

    override fun clearAll() {
        customerPreferences.c(emptyList())
    }

    override fun updatePreference(customerId: String, type: PushPreferenceType, enabled: Boolean): w_2<QueryResult> {
        // UNKNOWN throws here, before any request is built; every other type maps to the change
        // type of the same name.
        val changeType = when (type) {
            PushPreferenceType.INCOMING_TRANSACTIONS -> PushPreferenceChangeType.INCOMING_TRANSACTIONS
            PushPreferenceType.OUTGOING_TRANSACTIONS -> PushPreferenceChangeType.OUTGOING_TRANSACTIONS
            PushPreferenceType.SERVICE -> PushPreferenceChangeType.SERVICE
            PushPreferenceType.EINVOICE_ARRIVAL -> PushPreferenceChangeType.EINVOICE_ARRIVAL
            PushPreferenceType.UNKNOWN -> throw IllegalStateException("PushPreferenceChangeType cannot be UNKNOWN")
        }
        // Errors keeps every returned error message (right) and Failure keeps the cause (left);
        // any other GraphQlResult subtype throws IllegalStateException inside t.
        return pushPreferencesService.changePreferenceRequest(customerId, PushPreferenceChangeRequest(changeType, enabled), graphQLJsonMapper)
            .retryNetworkSingle()
            .t { graphQlResult ->
                when (graphQlResult) {
                    is GraphQlResult.Success -> w_2.x(ChangePreferenceCallable(result = graphQlResult, repository = this, customerId = customerId, type = type, enabled = enabled))
                    is GraphQlResult.Errors -> w_2.z(QueryResult.ErrorResult(right(graphQlResult.errors.map { it.message })))
                    is GraphQlResult.Failure -> w_2.z(QueryResult.ErrorResult(left(graphQlResult.cause)))
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }
    override fun loadPreferences(): w_2<QueryResult> {
        return pushPreferencesService.fetchCustomersRequest()
            .retryNetworkSingle()
            .t { graphQlResult ->
                when (graphQlResult) {
                    is GraphQlResult.Success -> w_2.x(FetchCustomersCallable(result = graphQlResult, repository = this))
                    is GraphQlResult.Errors -> w_2.z(QueryResult.ErrorResult(right(graphQlResult.errors.map { it.message })))
                    is GraphQlResult.Failure -> w_2.z(QueryResult.ErrorResult(left(graphQlResult.cause)))
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    private class FetchCustomersCallable(
        private val result: GraphQlResult<CustomersPushPreferencesResponse>,
        private val repository: PushPreferencesRepository
    ) : Callable<QueryResult.Success> {

        override fun call(): QueryResult.Success {
            // The cast holds because loadPreferences builds this callable only for a
            // GraphQlResult.Success.
            val graphQlResult = (result as GraphQlResult.Success).data
            val domainObjects = graphQlResult.customersPreferences
                .mapNotNull(CustomerPushPreferencesResponse::toDomain)
                .filterNot { it.preferences.isEmpty() }
            repository.customerPreferences.c(domainObjects)
            return QueryResult.Success
        }
    }

    private class ChangePreferenceCallable(
        private val result: GraphQlResult<PushPreferenceChangeResponse>,
        private val repository: PushPreferencesRepository,
        private val customerId: String,
        private val type: PushPreferenceType,
        private val enabled: Boolean
    ) : Callable<QueryResult> {

        override fun call(): QueryResult {
            val graphQlResult = (result as GraphQlResult.Success).data
            // A non-null message counts as success whatever its text, and checkNotNull then throws
            // IllegalStateException if G1 gives null; error is read only when message is null, and
            // a response with neither throws.
            return if (graphQlResult.message != null) {
                // Mirror the accepted change in the cached preferences
                val updatedCustomerPreferences = checkNotNull(repository.customerPreferences.G1()).map { customerPreference ->
                    if (customerPreference.customerId == customerId) {
                        customerPreference.copy(
                            preferences = customerPreference.preferences.map { pushPreference ->
                                when (type) {
                                    // type is compared with each entry's type, so only that entry
                                    // of the given customer changes; for example, SERVICE with
                                    // enabled false turns [INCOMING_TRANSACTIONS true, SERVICE
                                    // true] into [INCOMING_TRANSACTIONS true, SERVICE false],
                                    // while other customers stay as they are.
                                    pushPreference.type -> pushPreference.copy(enabled = enabled)
                                    else -> pushPreference
                                }
                            }
                        )
                    } else {
                        customerPreference
                    }
                }
                // The whole list is replaced with a new one; changed entries are copies, not
                // edited in place.
                repository.customerPreferences.c(updatedCustomerPreferences)
                QueryResult.Success
            } else {
                val error = graphQlResult.error
                    ?: throw IllegalStateException("Invalid push preference modifying response data")
                QueryResult.ErrorResult(error.toEither())
            }
        }
    }
}
