/*
 * Holds a Dismissible listener set through a chainable setter, and uses it to build the split
 * category component and return its router.
 */
package app.pfm.split

import app.architect.Router
import app.architect.RouterProvider
import app.factory.pfm.Dismissible
import storage.injection.PfmSplitCategoryComponent

class PfmSplitCategoryNodeBuilder(
    private val build: PfmSplitCategoryComponent.Builder
) : RouterProvider {

    private var listener: Dismissible? = null

    override fun getRouter(): Router {
        // Calling getRouter before setListener throws IllegalArgumentException.
        return build.listener(listener ?: throw IllegalArgumentException("Cannot build pfm split category node without a listener"))
            .build()
            .router()
    }

    fun setListener(listener: Dismissible): PfmSplitCategoryNodeBuilder {
        this.listener = listener
        return this
    }
}
