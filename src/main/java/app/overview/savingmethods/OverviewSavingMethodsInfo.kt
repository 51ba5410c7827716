package app.overview.savingmethods

/**
 * Enabled flags for the two saving methods, round-ups and regular top-ups.
 */
data class OverviewSavingMethodsInfo(
    val roundUpsEnabled: Boolean,
    val regularTopupsEnabled: Boolean
) {
    /** The flags under the names that the saving methods' presenter reads them by. */
    val isRoundUpsEnabled: Boolean get() = roundUpsEnabled

    val isRegularTopupsEnabled: Boolean get() = regularTopupsEnabled
}
