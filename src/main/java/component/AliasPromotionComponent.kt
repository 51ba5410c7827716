package component

import app.architect.Router
import app.factories.alias.LifecycleObserver

/**
 * The alias promotion node's component (alias2.AliasPromotionNodeBuilder): made with its listener
 * and the phone number it promotes, it gives the node's router.
 */
interface AliasPromotionComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: LifecycleObserver): Builder

        fun phoneNumber(phoneNumber: String): Builder

        fun build(): AliasPromotionComponent
    }
}
