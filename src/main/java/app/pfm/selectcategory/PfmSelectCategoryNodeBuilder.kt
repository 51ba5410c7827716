/*
 * Collects the inputs for the category-selection node and hands them to an injected component
 * builder when a router is requested. The setters may be called in any order and return this for
 * chaining. The selected categories default to an empty set, but setActionNodeBuilder and
 * setListener must both run before getRouter.
 */
package app.pfm.selectcategory

import app.architect.Router
import app.architect.RouterProvider
import app.category.CategoryActionView
import app.factories.pfm2.DetailsView
import app.zenrivia.CategoryId
import app.inject.pfm.ServiceComponent.Builder as ComponentBuilder

class PfmSelectCategoryNodeBuilder(private val componentBuilder: ComponentBuilder) : RouterProvider {

    private var actionNodeBuilder: ((Long, CategoryActionView) -> Router)? = null
    private var listener: DetailsView? = null
    private var selectedCategories: Set<CategoryId> = emptySet()

    override fun getRouter(): Router {
        // If the action node builder or the listener is missing, IllegalArgumentException is
        // thrown before any build runs. The first build returns an object whose own build yields
        // the Router.
        return componentBuilder
                .setSelectedCategories(selectedCategories)
                .setActionNodeBuilder(
                        actionNodeBuilder ?: throw IllegalArgumentException(
                                "Cannot build pfm select category node without an action node builder"))
                .setListener(
                        listener ?: throw IllegalArgumentException(
                                "Cannot build pfm select category node without a listener"))
                .build()
                .build()
    }

    fun setActionNodeBuilder(actionNodeBuilder: (Long, CategoryActionView) -> Router): PfmSelectCategoryNodeBuilder {
        this.actionNodeBuilder = actionNodeBuilder
        return this
    }

    fun setListener(listener: DetailsView): PfmSelectCategoryNodeBuilder {
        this.listener = listener
        return this
    }

    fun setSelectedCategories(selectedCategories: Set<CategoryId>): PfmSelectCategoryNodeBuilder {
        this.selectedCategories = selectedCategories
        return this
    }

    /**
     * Replaces any earlier selection. An id X gives the set {X}, and null gives an empty set.
     */
    fun setSelectedCategory(categoryId: CategoryId?): PfmSelectCategoryNodeBuilder {
        this.selectedCategories = if (categoryId == null) emptySet() else setOf(categoryId)
        return this
    }
}
