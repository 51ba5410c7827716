/*
 * Flow input carrying only the authentication status label a flow should show.
 */
package app.overview4

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

class AuthenticationExplanationInput(
    val authenticationExplanation: AuthenticationStatusLabel
) : FlowInput
