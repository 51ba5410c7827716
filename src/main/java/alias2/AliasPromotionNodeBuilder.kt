/*
 * Collects a listener and a phone number, then builds the alias promotion router through the
 * injected component builder.
 */
package alias2

import app.factories.alias.LifecycleObserver
import app.architect.Router
import app.architect.RouterProvider
import component.AliasPromotionComponent

class AliasPromotionNodeBuilder(private val componentBuilder: AliasPromotionComponent.Builder) : RouterProvider {

    private var listener: LifecycleObserver? = null
    private var phoneNumber: String? = null

    /**
     * Both setters must be called before this. If the listener or phone number is missing, it
     * throws IllegalArgumentException before anything is built, and the listener is checked first.
     */
    override fun getRouter(): Router {
        return componentBuilder.listener(
            listener ?: throw IllegalArgumentException("Alias promotion node cannot be built without a listener")
        ).phoneNumber(
            phoneNumber ?: throw IllegalArgumentException("Alias promotion node cannot be built without a phone number")
        ).build().router()
    }

    /**
     * Returns this so the setters can be chained before getRouter.
     */
    fun setListener(listener: LifecycleObserver): AliasPromotionNodeBuilder {
        this.listener = listener
        return this
    }

    fun setPhoneNumber(phoneNumber: String): AliasPromotionNodeBuilder {
        this.phoneNumber = phoneNumber
        return this
    }
}
