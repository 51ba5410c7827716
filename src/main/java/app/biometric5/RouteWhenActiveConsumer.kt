/*
 * Hands the router to the interactor's listener as a successful authentication. When
 * awaitRouterActivation is set, the handover is deferred through router.onActive with a
 * RouteFallbackAction that makes the same listener call; otherwise the call happens at once.
 * AuthTimeoutConsumer supplies this consumer to routeWhenActive.
 */
package app.biometric5

import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl

class RouteWhenActiveConsumer(
  private val interactor: ExternalBiometricAuthenticationInteractorImpl
) : (ExternalBiometricAuthRouter) -> Unit {
    override fun invoke(router: ExternalBiometricAuthRouter) {
        routeWhenActive(router)
    }
    fun routeWhenActive(router: ExternalBiometricAuthRouter) {
        // Either wait for the router to become active or hand it over right away
        if (interactor.awaitRouterActivation.get()) {
            // The flag is read once, when this runs; a later change does not affect an action
            // already registered.
            router.onActive(RouteFallbackAction(
              interactor, router
            ))
        } else {
            interactor.listener.onAuthenticationSucceeded(router)
        }
    }
    class RouteFallbackAction(private val interactor: ExternalBiometricAuthenticationInteractorImpl, private val router: ExternalBiometricAuthRouter) : () -> Unit {
        override fun invoke() {
            run()
        }
        fun run() {
            interactor.listener.onAuthenticationSucceeded(router)
        }
    }
}
