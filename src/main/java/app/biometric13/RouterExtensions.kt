/*
 * Looks up the WalletPaymentRouteLifecycle component in the registry as a Maybe of FlowNode.
 */
package app.biometric13

import app.biometric10.ComponentRegistry
import app.flow2.FlowNode
import io.reactivex.Maybe

fun ComponentRegistry.observeRoute(): Maybe<FlowNode> {
	return resolveComponent(WalletPaymentRouteLifecycle::class)
}
