package app.wallet5

import app.flow2.FlowNode

/**
 * Where the background wallet payment flow ends: the node that shows the payment's result.
 */
interface WalletPaymentFlowResult : FlowNode
