/*
 * Declares the Retrofit endpoints for the chat assistant. Every call POSTs a GraphQL request body
 * to the same /graphql path. Only the declared response type differs between calls, and it decides
 * how each result is parsed. Body and POST are imported under aliases, so a_2 marks the request
 * body and o_2 the POST path.
 */
package app.chat

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.va.VirtualAssistantChatResponse
import com.belleto.mobile.data.va.VirtualAssistantCloseConversationResponse
import com.belleto.mobile.data.va.VirtualAssistantPerformActionResponse
import com.belleto.mobile.data.va.VirtualAssistantSendMessageResponse
import com.belleto.mobile.data.va.VirtualAssistantStartConversationResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

internal interface VirtualAssistantApi {

    @o_2("/graphql")
    fun performAction(@a_2 request: GraphQLRequest): w_2<GraphQlResult<VirtualAssistantPerformActionResponse>>

    @o_2("/graphql")
    fun sendMessage(@a_2 request: GraphQLRequest): w_2<GraphQlResult<VirtualAssistantSendMessageResponse>>

    @o_2("/graphql")
    fun closeConversation(@a_2 request: GraphQLRequest): w_2<GraphQlResult<VirtualAssistantCloseConversationResponse>>

    @o_2("/graphql")
    fun startConversation(@a_2 request: GraphQLRequest): w_2<GraphQlResult<VirtualAssistantStartConversationResponse>>

    @o_2("/graphql")
    fun getChat(@a_2 request: GraphQLRequest): w_2<GraphQlResult<VirtualAssistantChatResponse>>
}
