package onboarding2

/**
 * Animation loops unless animationLooping is explicitly set to false.
 */
data class OnboardingTourDetails(
    val id: String,
    val priority: Int,
    val titleRes: Int,
    val textRes: Int,
    val animationRes: Int,
    val animationLooping: Boolean = true
) {
    /** The detail's id, as the onboarding tour filters its extra details by it. */
    val tourId: String
        get() = id
}
