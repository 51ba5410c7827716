/*
 * Pairs a split category with the map's category for its id, or null.
 */
package app.zenrivia

fun SplitCategory.enrich(categoriesMap: Map<Long, CategoryId>): EnrichedSplitCategory {
    return EnrichedSplitCategory(this, categoriesMap[categoryId])
}
