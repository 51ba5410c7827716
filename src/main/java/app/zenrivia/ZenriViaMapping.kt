package app.zenrivia

/**
 * An unknown categoryId gives a null expenseCategory instead of failing, e.g. id 7 absent from the
 * map.
 */
fun ZenriVia.enrich(categoriesMap: Map<Long, CategoryId>): EnrichedZenriVia {
    return EnrichedZenriVia(this, categoriesMap[categoryId])
}
