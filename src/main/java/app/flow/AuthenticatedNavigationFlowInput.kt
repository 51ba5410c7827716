/*
 * Carries the optional auth action and navigation item key. Both default to null, which means
 * waiting for login and landing on the default item.
 */
package app.flow

import app.factories.authentication.AuthAction
import app.flow2.FlowInput

public data class AuthenticatedNavigationFlowInput(private val authenticationInput: AuthAction? = null, private val navigationItemKey: String? = null) : FlowInput {
    public fun getAuthenticationInput(): AuthAction? {
        return this.authenticationInput
    }
    public fun getNavigationItemKey(): String? {
        return this.navigationItemKey
    }
}
