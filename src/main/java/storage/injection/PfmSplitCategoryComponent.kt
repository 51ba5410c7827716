package storage.injection

import app.architect.Router
import app.factory.pfm.Dismissible

/**
 * The personal finance split category node's component (PfmSplitCategoryNodeBuilder): the listener
 * that dismisses it.
 */
interface PfmSplitCategoryComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: Dismissible): Builder

        fun build(): PfmSplitCategoryComponent
    }
}
