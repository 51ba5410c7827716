package app.ibank.jump

import app.factories.authentication.AuthenticationStatusLabel
import app.domain.UrlComponents
import app.flow2.FlowInput

/**
 * Input parameters for the ibank jump flow.
 *
 * @param url The url to jump to
 * @param forceAuthenticationWithExplanation If set, waits until authenticated with this explanation before jumping, defaults to null
 * @param forceBrowser Passed to the jump node together with the url, defaults to false
 */
data class JumpToIbankFlowInput(
    val url: UrlComponents,
    val forceAuthenticationWithExplanation: AuthenticationStatusLabel? = null,
    val forceBrowser: Boolean = false
) : FlowInput
