package app.factory.pfm

import app.zenrivia.EnrichedZenriVia
import java.math.BigDecimal

/**
 * unallocatedAmount is a BigDecimal, which keeps the decimal arithmetic exact.
 */
data class PfmZenriViaInfo(
    val splitCategories: List<EnrichedZenriVia>,
    val unallocatedAmount: BigDecimal,
    val modificationsAllowed: Boolean,
)
