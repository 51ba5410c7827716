/*
 * Collects a category id and a listener, then passes both to the component builder to produce the
 * update category router.
 */
package app.wiring.settings

import app.architect.Router
import app.architect.RouterProvider
import app.category.CategoryActionView
import app.di.handlers.HandlerSource

class PfmUpdateCategoryBuilder(private val componentBuilder: HandlerSource) : RouterProvider {

    private var categoryId: Long? = null
    private var listener: CategoryActionView? = null

    fun withCategoryId(categoryId: Long) = apply { this.categoryId = categoryId }

    fun withListener(listener: CategoryActionView) = apply { this.listener = listener }

    override fun getRouter(): Router {
        // Arguments are checked in order: a missing id throws before anything else, but if only
        // the listener is missing, the builder's categoryId has already been called before the
        // throw.
        return componentBuilder.categoryId(
            categoryId ?: throw IllegalArgumentException("Cannot build pfm update category node without a category id")
        ).listener(
            listener ?: throw IllegalArgumentException("Cannot build pfm update category node without a listener")
        ).build().router()
    }
}
