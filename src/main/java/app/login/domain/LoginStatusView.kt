/*
 * Flow node that shows an authentication status label as an error; the label may be null.
 */
package app.login.domain

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowNode

interface LoginStatusView : FlowNode {
    fun showError(label: AuthenticationStatusLabel?)
}
