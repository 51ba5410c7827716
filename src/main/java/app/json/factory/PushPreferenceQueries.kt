/*
 * Builds raw GraphQL text for reading and changing push preferences and sends it through the
 * service's two POST calls. changePreferenceRequest serialises one change with Moshi and splices
 * it, with the escaped customer id, into a mutation that asks for either a success message or an
 * error message and code. fetchCustomersRequest sends a fixed query for every customer's id, name,
 * and push notification types and flags.
 */
package app.json.factory

import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.push.preferences.CustomersPushPreferencesResponse
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeRequest
import com.belleto.mobile.data.push.preferences.PushPreferenceChangeResponse
import network.GraphQlResult
import network.appendJsonValue

public fun PushPreferencesService.changePreferenceRequest(
    customerId: String,
    changedPreference: PushPreferenceChangeRequest,
    jsonMapper: Moshi
): w_2<GraphQlResult<PushPreferenceChangeResponse>> {
    val request = buildString {
        // The Moshi adapter gives PushPreferenceChangeRequest as a JSON object, which goes in as
        // the only element of the settings list.
        appendJsonValue(
            jsonMapper.adapter(PushPreferenceChangeRequest::class.java).toJsonValue(changedPreference),
            this
        )
    }
    // Quotes and backslashes would otherwise end the GraphQL string literal early
    val escapedCustomerId = customerId.replace("\\", "\\\\").replace("\"", "\\\"")
    // trimMargin drops the blank first and last lines and each margin up to the bar, so the lone
    // bar lines leave the query starting and ending with a newline; an id written a"b appears in
    // it as a\"b.
    return changePreferences(
        request = GraphQLRequest(
            query = """
            |
            |mutation {
            |  customer(customerId: "$escapedCustomerId") {
            |    pushNotifications(settings:[$request]) {
            |      ... on ModifyPushNotificationGraphQLSettingsResultSuccess {
            |        message
            |      }
            |      ... on ModifyPushNotificationGraphQLSettingsResultFailure {
            |        error {
            |          message
            |          code
            |        }
            |      }
            |    }
            |  }
            |}
            |
            """.trimMargin()
        )
    )
}

/**
 * Takes no arguments because the query names no customer, so each call asks for the whole list the
 * server returns.
 */
public fun PushPreferencesService.fetchCustomersRequest(): w_2<GraphQlResult<CustomersPushPreferencesResponse>> {
    return fetchCustomersPreferences(
        request = GraphQLRequest(
            query = """
            |
            |{
            |  fetchAllCustomers {
            |    id
            |    name
            |    pushNotifications {
            |      type
            |      enabled
            |    }
            |  }
            |}
            |
            """.trimMargin()
        )
    )
}
