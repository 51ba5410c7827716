package pfmcategory

import app.architect.Router
import app.category.CategoryActionView

/** The PFM update-category node's component (PfmUpdateCategoryBuilder): the category and the listener of its actions. */
interface PfmUpdateCategoryComponent {

    fun router(): Router

    interface HandlerSource {
        fun categoryId(categoryId: Long): HandlerSource

        fun listener(listener: CategoryActionView): HandlerSource

        fun build(): PfmUpdateCategoryComponent
    }
}
