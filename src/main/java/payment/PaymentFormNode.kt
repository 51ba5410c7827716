/*
 * Flow node that also provides payment details and declares no members of its own.
 */
package payment

import app.flow2.FlowNode
import app.payment.PaymentDetailsProvider

interface PaymentFormNode : PaymentDetailsProvider, FlowNode
