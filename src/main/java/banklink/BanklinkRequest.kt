/*
 * Flow input carrying the banklink URL components and the authentication explanation label.
 */
package banklink

import app.domain.UrlComponents
import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

class BanklinkRequest(
    val url: UrlComponents,
    val authenticationExplanation: AuthenticationStatusLabel
) : FlowInput
