/*
 * Builds the PIN onboarding router from a CardComponent builder; setListener must be called before
 * getRouter.
 */
package app.brivevex

import app.architect.Router
import app.architect.RouterProvider
import app.contract.Listener
import app.mea.cards.CardComponent

class PinOnboardingNodeBuilder(
    private val componentBuilder: CardComponent.Builder
) : RouterProvider {

    private var listener: Listener? = null

    override fun getRouter(): Router {
        // With no listener set, this throws IllegalArgumentException instead of returning a
        // router.
        return listener
            ?.let { componentBuilder.setListener(it).build().router() }
            ?: throw IllegalArgumentException("Cannot build pin onboarding node without a listener")
    }

    fun setListener(listener: Listener): PinOnboardingNodeBuilder = apply {
        this.listener = listener
    }
}
