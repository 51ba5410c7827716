/*
 * Declares a Retrofit endpoint that POSTs a GraphQL request body to /graphql and returns a
 * GraphQlResult wrapping the loan offer list.
 */
package app.loan

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.loan.LoanOffersListResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface LoanOffersApi {

    @o_2("/graphql")
    fun fetchLoanOffers(@a_2 request: GraphQLRequest):
            w_2<GraphQlResult<LoanOffersListResponse>>

}
