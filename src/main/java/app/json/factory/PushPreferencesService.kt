/*
 * Retrofit interface whose two calls both POST a GraphQLRequest body to the same /graphql path and
 * differ only in the declared result type; the query text for each is built by the extension
 * functions in PushPreferenceQueries.
 */
package app.json.factory

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.push.preferences.CustomersPushPreferencesResponse
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

public interface PushPreferencesService {
    
    @POST("/graphql")
    public fun fetchCustomersPreferences(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<CustomersPushPreferencesResponse>>
    
    @POST("/graphql")
    public fun changePreferences(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<PushPreferenceChangeResponse>>
}
