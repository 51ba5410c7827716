package customer

import b40.w_2
import com.belleto.mobile.data.customer.CustomerListResponse
import com.belleto.mobile.data.network.GraphQLRequest
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

/**
 * Customer API requests/responses.
 */
interface CustomerApi {
    /**
     * Requests user profile and customers associated.
     * {@see CustomerListResponse}
     */
    @o_2("/graphql")
    fun fetchCustomersBasic(
        @a_2 request: GraphQLRequest
    ): w_2<GraphQlResult<CustomerListResponse>>

    /**
     * Requests user profile and customers associated.
     * {@see CustomerListResponse}
     */
    @o_2("/graphql")
    fun fetchCustomersDetailed(
        @a_2 request: GraphQLRequest
    ): w_2<GraphQlResult<CustomerListResponse>>
}
