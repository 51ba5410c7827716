/*
 * Flow input that carries the payment id and the authentication status label the flow uses.
 */
package app.transfer.payment

import app.factories.authentication.AuthenticationStatusLabel
import app.flow2.FlowInput

class PaymentFlowInput(val paymentId: String, val authenticationExplanation: AuthenticationStatusLabel) : FlowInput
