/*
 * Marker interface for the node the payment flow ends on, a FlowNode with nothing added.
 */
package app.transfer.payment

import app.flow2.FlowNode

interface PaymentFlowRouter : FlowNode
