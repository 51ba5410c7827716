/*
 * Marker type for payment request flow results, adding nothing to FlowNode.
 */
package app.payment.request

import app.flow2.FlowNode

interface PaymentRequestResult : FlowNode
