package app.biometric13

import app.biometric10.ComponentRegistry
import io.reactivex.Maybe

/**
 * Resolves the route lifecycle component from this registry, keyed by its class.
 */
fun ComponentRegistry.observeRoute(): Maybe<Any> {
	return resolveComponent(WalletPaymentRouteLifecycle::class)
}
