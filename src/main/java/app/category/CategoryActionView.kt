package app.category

import functional.util.QueryResult

interface CategoryActionView {
    fun showCategoryAction(result: QueryResult.ErrorResult)
    /**
     * Callers may omit result, and DefaultCategoryAction is passed then.
     */
    fun categoryActionExecutedSuccessfully(result: Result = DefaultCategoryAction)
    fun dismissCategoryAction()
}
