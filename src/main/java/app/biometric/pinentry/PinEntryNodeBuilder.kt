/*
 * Provides the PIN entry router by building a component from the injected builder.
 */
package app.biometric.pinentry

import app.architect.Router
import app.architect.RouterProvider
import app.injection.PinEntryComponent
import app.pin.Dismissible

class PinEntryNodeBuilder(
    private val componentBuilder: PinEntryComponent.Builder
) : RouterProvider {
    private var listener: Dismissible? = null

    /**
     * Throws IllegalArgumentException unless setListener was called first. Each call builds a new
     * component from the current listener.
     */
    override fun getRouter(): Router
        {
            val listener = requireNotNull(listener) { "Cannot build pin entry node without a listener" }

            return componentBuilder
                .listener(listener)
                .build()
                .router()
        }

    /**
     * Returns this builder, so calls can be chained, and the listener is kept for later getRouter
     * calls.
     */
    fun setListener(listener: Dismissible) = apply {
        this.listener = listener
    }
}
