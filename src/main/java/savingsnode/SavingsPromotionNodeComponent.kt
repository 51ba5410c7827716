package savingsnode

import app.architect.Router
import prilaren.PluginHost

/**
 * The savings promotion's node component (SavingsPromotionNodeBuilder), built with the plug-in
 * host that shows it.
 */
interface SavingsPromotionNodeComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): SavingsPromotionNodeComponent
    }
}
