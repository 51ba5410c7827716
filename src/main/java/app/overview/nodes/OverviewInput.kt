/*
 * Flow input holding a nullable AuthenticationStatusLabel named dataSource.
 */
package app.overview.nodes

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

class OverviewInput(
    val dataSource: AuthenticationStatusLabel?
) : FlowInput
