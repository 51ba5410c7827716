/*
 * Each getRouter call creates a new login component from the factory and returns that component's
 * router.
 */
package app.biometric.login

import app.architect.Router
import app.architect.RouterProvider
import app.di.BiometricLoginComponent

class ComponentProvider(private val componentBuilder: BiometricLoginComponent.BiometricLoginComponentFactory) :
    RouterProvider {
    override fun getRouter(): Router
        = componentBuilder.create().router
}
