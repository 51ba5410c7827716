/*
 * Flow input with an authentication status label and an optional customer id, which
 * OverviewFlowAction copies into OverviewFlowInput.
 */
package app.overview4

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

class AuthenticationInput(
    val authenticationExplanation: AuthenticationStatusLabel,
    val customerId: String?
) : FlowInput
