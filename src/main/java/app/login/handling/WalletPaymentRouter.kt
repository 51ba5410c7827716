/*
 * Flow node that routes according to an authentication status label, which may be null.
 */
package app.login.handling

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowNode

interface WalletPaymentRouter : FlowNode {

    fun routeTo(status: AuthenticationStatusLabel?)
}
