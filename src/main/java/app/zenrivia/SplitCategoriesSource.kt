package app.zenrivia

import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface SplitCategoriesSource {
    val splitState: w_2<QueryResult>
    val isSplitAvailable: w_2<Boolean>
    val categories: o_2<List<CategoryId>>
    /**
     * Keys are ZenriVia.categoryId values, the map shape that enrich expects.
     */
    val categoriesById: o_2<Map<Long, CategoryId>>
}
