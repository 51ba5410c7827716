package app.messagecenter

import com.belleto.mobile.data.messagecenter.CustomerNotificationResponse
import com.belleto.mobile.data.network.GraphQLRequest
import io.reactivex.Single
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The message center's API at the bank (ApiProviders): the number of the customer's unread
 * messages, which the internet bank shows.
 */
internal interface MessageCenterService {

    @POST("/graphql")
    fun fetchNotifications(@Body request: GraphQLRequest): Single<GraphQlResult<CustomerNotificationResponse>>
}

/** The customer's unread messages, the customer's id given as the query's variable. */
internal fun MessageCenterService.fetchNotifications(customerId: String) = fetchNotifications(
    GraphQLRequest(
        """
query(${'$'}customerId: String!) {
  fetchCustomer(customerId: ${'$'}customerId) {
    notifications {
      unreadCount
    }
  }
}""",
        mapOf("customerId" to customerId)
    )
)
