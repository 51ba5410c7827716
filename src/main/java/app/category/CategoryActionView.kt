package app.category

import functional.util.QueryResult

interface CategoryActionView {
    fun showCategoryAction(result: QueryResult.ErrorResult)
    /**
     * Callers may omit result, and DefaultCategoryAction is passed then.
     */
    fun categoryActionExecutedSuccessfully(result: Result = DefaultCategoryAction) = onResult(result)

    /** categoryActionExecutedSuccessfully under the name that the category selection's interactor overrides. */
    fun onResult(result: Result) = onCategoryResult(result)

    /** onResult under the name that the PFM split's interactor overrides. */
    fun onCategoryResult(result: Result) {}
    fun dismissCategoryAction()
}
