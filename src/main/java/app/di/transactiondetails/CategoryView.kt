package app.di.transactiondetails

import app.router.BaseView
import app.zenrivia.CategoryId

/**
 * Loading has separate show and hide calls rather than a flag.
 */
interface CategoryView : BaseView {

    fun showCategory(category: CategoryId)

    fun showLoading()

    fun showEmpty()

    fun hideLoading()

    /** hideLoading (the split allocation's screen) under the name that the categories' interactor calls. */
    fun onDismissed() = hideLoading()
}
