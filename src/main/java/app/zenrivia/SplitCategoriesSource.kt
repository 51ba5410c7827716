package app.zenrivia

import io.reactivex.Observable
import io.reactivex.Single
import functional.util.QueryResult

interface SplitCategoriesSource {
    fun fetchCategories(): Single<QueryResult>
    fun isSplitAvailable(): Single<Boolean>

    /** fetchCategories under the name that the PFM categories' interactor calls. */
    fun queryPfmCategories(): Single<QueryResult> = fetchCategories()

    /** isSplitAvailable (the current language's categories are stored) under the name that the PFM categories' interactor calls. */
    fun hasLocallyStoredPfmCategories(): Single<Boolean> = isSplitAvailable()
    fun getCategories(): Observable<List<CategoryId>>

    /** getCategories under the name that the category selection's interactor calls. */
    fun observePfmCategoriesList(): Observable<List<CategoryId>> = getCategories()
    /**
     * Keys are SplitCategory.categoryId values, the map shape that enrich expects.
     */
    fun getCategoriesById(): Observable<Map<Long, CategoryId>>

    /** getCategoriesById under the name that the PFM split's interactor calls. */
    fun observePfmCategories(): Observable<Map<Long, CategoryId>> = getCategoriesById()
}
