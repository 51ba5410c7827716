package app.overview.savingmethods

/**
 * Enabled flags for the two saving methods, round-ups and regular top-ups.
 */
data class OverviewSavingMethodsInfo(
    val roundUpsEnabled: Boolean,
    val regularTopupsEnabled: Boolean
)
