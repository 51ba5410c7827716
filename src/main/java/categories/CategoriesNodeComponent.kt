package categories

import app.architect.Router
import prilaren.PluginHost

/**
 * The PFM categories node's component (CategoriesNodeBuilder): a node with no view of its own that
 * keeps the PFM categories of the app's language stored.
 */
interface CategoriesNodeComponent {

    val router: Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): CategoriesNodeComponent
    }
}
