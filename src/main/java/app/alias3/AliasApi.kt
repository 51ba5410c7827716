package app.alias3

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.payment.AliasStatusResponse
import com.belleto.mobile.data.services.payment.CreateAliasLinkResponse
import com.belleto.mobile.data.services.payment.DeleteAliasLinkResponse
import j70.Body
import j70.POST
import network.NetworkResponse

/**
 * All three calls post to the same GraphQL endpoint; only the request body and the expected
 * response type differ.
 */
interface AliasApi {
    @POST("/graphql")
    fun fetchAliasStatus(@Body request: GraphQLRequest): Single<NetworkResponse<AliasStatusResponse>>

    @POST("/graphql")
    fun createAliasLink(@Body request: GraphQLRequest): Single<NetworkResponse<CreateAliasLinkResponse>>

    @POST("/graphql")
    fun deleteAliasLink(@Body request: GraphQLRequest): Single<NetworkResponse<DeleteAliasLinkResponse>>
}
