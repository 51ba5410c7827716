/*
 * A null selectedCustomerId makes OverviewFlow load all cards rather than one customer's card
 * details.
 */
package app.overview4

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

data class OverviewFlowInput(
    val authenticationExplanation: AuthenticationStatusLabel? = null,
    val selectedCustomerId: String? = null
) : FlowInput
