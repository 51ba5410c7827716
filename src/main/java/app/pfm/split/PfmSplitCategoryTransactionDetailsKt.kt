/*
 * Copies an EnrichedTransaction's amount, currency and date into the subtitle details value.
 */
package app.pfm.split

import app.overview4.EnrichedTransaction

fun EnrichedTransaction.toPfmSplitCategoryTransactionDetails() =
    PfmSplitCategoryTransactionDetails(amount, currency, date)
