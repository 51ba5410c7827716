package app.inject.pfm

import app.architect.Router
import app.category.CategoryActionView
import app.factories.pfm2.DetailsView
import app.zenrivia.CategoryId

/**
 * The personal finance select category node's component (PfmSelectCategoryNodeBuilder,
 * ServiceFactory): the categories selected at the start, the builder of each category's action
 * node and the listener that the selection is reported to.
 */
interface ServiceComponent {

    fun build(): Router

    interface Builder {
        fun setSelectedCategories(selectedCategories: Set<CategoryId>): Builder

        fun setActionNodeBuilder(actionNodeBuilder: (Long, CategoryActionView) -> Router): Builder

        fun setListener(listener: DetailsView): Builder

        fun build(): ServiceComponent
    }
}
