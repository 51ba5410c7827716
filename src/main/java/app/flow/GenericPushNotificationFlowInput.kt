/*
 * Holds the push message and the status label. The label goes to flowToSelectedCustomer, and the
 * message's owner customer id decides whether card details are loaded.
 */
package app.flow

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput
import com.belleto.mobile.business.push.UserPushMessage

public data class GenericPushNotificationFlowInput(private val message: UserPushMessage, private val authenticationExplanation: AuthenticationStatusLabel) : FlowInput {
    public fun getMessage(): UserPushMessage {
        return this.message
    }
    public fun getAuthenticationExplanation(): AuthenticationStatusLabel {
        return this.authenticationExplanation
    }
}
