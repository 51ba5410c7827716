/*
 * Declares one endpoint that posts a GraphQLRequest body to the scoped path and returns the
 * decoded GraphQlResult of a ScopedAccountListResponse wrapped in w_2.
 */
package accounts4

import b40.w_2
import com.belleto.mobile.data.account.scoped.ScopedAccountListResponse
import com.belleto.mobile.data.network.GraphQLRequest
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

/**
 * Network API for scoped accounts details
 */
interface ScopedAccountApi {
    @o_2("/scoped")
    fun fetchScopedAccounts(
            @a_2 request: GraphQLRequest
    ): w_2<GraphQlResult<ScopedAccountListResponse>>
}
