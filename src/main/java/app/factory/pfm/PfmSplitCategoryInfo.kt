/*
 * Snapshot of a split: its categories, the amount not yet allocated, and whether modifications are
 * allowed.
 */
package app.factory.pfm

import app.zenrivia.EnrichedSplitCategory
import java.math.BigDecimal

/**
 * Data class equality uses BigDecimal.equals, which compares scale, so an unallocatedAmount of
 * 10.0 and one of 10.00 make unequal snapshots.
 */
data class PfmSplitCategoryInfo(
    val splitCategories: List<EnrichedSplitCategory>,
    val unallocatedAmount: BigDecimal,
    val modificationsAllowed: Boolean,
)
